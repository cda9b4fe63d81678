// Stand-in for androidx.core.widget.NestedScrollView (AndroidX core): a vertical ScrollView; its fling
// runs on its own scroller x (obfuscated names the first commit calls: j = fling, x = the scroller).
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    /** The scroller flings run on (obfuscated field name). */
    public final OverScroller x;

    public NestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        x = new OverScroller(context);
    }

    /** fling(velocityY) on this view's own scroller. */
    public void j(int velocityY) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        int maxY = Math.max(0, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
        x.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, maxY);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (x.computeScrollOffset()) {
            scrollTo(x.getCurrX(), x.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        super.computeScroll();
    }

    public float getVerticalScrollFactorCompat() {
        return ViewConfiguration.get(getContext()).getScaledVerticalScrollFactor();
    }
}
