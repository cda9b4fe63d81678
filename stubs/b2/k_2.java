// Stand-in for Google Mobile Ads' LoadAdError (R8 name b2.k_2): c = message.
package b2;

public class k_2 {
    public final Object c;

    private k_2(String message) {
        this.c = message;
    }

    /** The error every ad load ends with here: no ad to show. */
    public static k_2 noFill() {
        return new k_2("No fill.");
    }
}
