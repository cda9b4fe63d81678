// Stand-in for androidx.core.widget.NestedScrollView (AndroidX core): a vertical ScrollView whose fling
// runs on its own scroller, mScroller.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;
import android.widget.ScrollView;

/**
 * A ScrollView here, while NestedScrollView extends FrameLayout; no nested-scrolling dispatch to a
 * parent or child takes place.
 */
public class NestedScrollView extends ScrollView {
    /** The scroller flings run on. */
    public final OverScroller mScroller;

    public NestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
    }

    @Override
    public void fling(int velocityY) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        int maxY = Math.max(0, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
        mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, maxY);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        super.computeScroll();
    }

    public float getVerticalScrollFactorCompat() {
        return ViewConfiguration.get(getContext()).getScaledVerticalScrollFactor();
    }
}
