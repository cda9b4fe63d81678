// Stand-in for Google Mobile Ads' LoadAdError (R8 name b2.k_2): a = code, c = message, b = domain.
package b2;

public class k_2 {
    public final int a;
    public final Object c;
    public final String b;

    public k_2(int code, String message, String domain) {
        this.a = code;
        this.c = message;
        this.b = domain;
    }

    /** The error every ad load ends with here: no ad to show. */
    public static k_2 noFill() {
        return new k_2(3, "No fill.", "com.google.android.gms.ads");
    }
}
