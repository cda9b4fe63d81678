// Stands in for the Google Mobile Ads SDK's share action holder (the activity the chooser starts from).
package app.ui3;

import android.app.Activity;

public final class ShareData {
    public final Activity activity;

    public ShareData(Activity activity) {
        this.activity = activity;
    }
}
