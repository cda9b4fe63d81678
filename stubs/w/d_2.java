// Stand-in for ConstraintLayout core's ConstraintWidget (R8 name w.d_2); only InterstitialAds' unused
// BasicMeasure methods name it.
package w;

public class d_2 {
    public int[] p0 = new int[2];
    public int[] t = new int[2];
    public float W;
    public boolean E;

    public int q() {
        return 0;
    }

    public int k() {
        return 0;
    }

    public void O(int width) {
    }

    public void L(int height) {
    }

    public void I(int baseline) {
    }
}
