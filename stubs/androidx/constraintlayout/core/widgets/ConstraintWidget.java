// Stand-in for ConstraintLayout core's ConstraintWidget; only InterstitialAds' unused BasicMeasure methods
// name it. Dimension behaviours are ints here (3 = MATCH_CONSTRAINT).
package androidx.constraintlayout.core.widgets;

public class ConstraintWidget {
    public int[] mListDimensionBehaviors = new int[2];
    public int[] mResolvedMatchConstraintDefault = new int[2];
    public float mDimensionRatio;
    public boolean mHasBaseline;
    public int mMinWidth;
    public int mMinHeight;

    /**
     * Width and height are always 0 and the setters below drop their values, unlike
     * ConstraintWidget, which stores them.
     */
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    public void setBaselineDistance(int baseline) {
    }
}
