// Stand-in for androidx.drawerlayout.widget.DrawerLayout (AndroidX drawerlayout): a FrameLayout whose
// children with layout_gravity start/end (left/right) are drawers, hidden until opened. An open drawer is
// drawn above the content over a dim scrim; a touch on the scrim closes it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;

    private static final int SCRIM_COLOR = 0x99000000;

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawerView(child)) {
            child.setVisibility(View.GONE);
        }
    }

    /** The absolute horizontal gravity (LEFT or RIGHT) of a drawer child, or 0 for content. */
    private static int drawerGravity(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return 0;
        }
        int gravity = ((FrameLayout.LayoutParams) params).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    public static boolean isDrawerView(View child) {
        int gravity = drawerGravity(child);
        return gravity == Gravity.LEFT || gravity == Gravity.RIGHT;
    }

    private View findDrawer(int gravity) {
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerGravity(child) == absolute) {
                return child;
            }
        }
        return null;
    }

    private static String gravityName(int gravity) {
        if ((gravity & Gravity.START) == Gravity.START) return "START";
        if ((gravity & Gravity.END) == Gravity.END) return "END";
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) return "LEFT";
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) return "RIGHT";
        return Integer.toHexString(gravity);
    }

    private void checkDrawer(View drawer) {
        if (!isDrawerView(drawer)) {
            throw new IllegalArgumentException("View " + drawer + " is not a sliding drawer");
        }
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityName(gravity));
        }
        openDrawer(drawer);
    }

    public void openDrawer(View drawer) {
        checkDrawer(drawer);
        if (drawer.getVisibility() == View.VISIBLE) {
            return;
        }
        // The drawer appears at once with no slide animation and no DrawerListener callback,
        // unlike AndroidX, which animates it in by default.
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        invalidate();
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityName(gravity));
        }
        closeDrawer(drawer);
    }

    public void closeDrawer(View drawer) {
        checkDrawer(drawer);
        if (drawer.getVisibility() != View.VISIBLE) {
            return;
        }
        // The drawer is hidden as GONE at once with no slide, unlike AndroidX, which animates it
        // out and leaves a closed drawer INVISIBLE.
        drawer.setVisibility(View.GONE);
        invalidate();
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && isDrawerOpen(drawer);
    }

    public boolean isDrawerOpen(View drawer) {
        checkDrawer(drawer);
        return drawer.getVisibility() == View.VISIBLE;
    }

    private View openDrawerView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (isDrawerView(child) && child.getVisibility() == View.VISIBLE) {
            canvas.drawColor(SCRIM_COLOR);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Only a tap on the scrim is handled in this stub; AndroidX also opens a drawer on an edge
     * swipe and closes it on a drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = openDrawerView();
        if (drawer != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();
            boolean inside = x >= drawer.getLeft() && x < drawer.getRight() && y >= drawer.getTop() && y < drawer.getBottom();
            if (!inside) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View drawer = openDrawerView();
        if (drawer != null) {
            // A touch on the scrim closes the drawer.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                closeDrawer(drawer);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Drawers here are never locked. */
    public int getDrawerLockMode(View drawer) {
        checkDrawer(drawer);
        return LOCK_MODE_UNLOCKED;
    }
}
