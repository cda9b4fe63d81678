// Stand-in for Google Mobile Ads' LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    private LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** The error every ad load ends with here: no ad to show. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }
}
