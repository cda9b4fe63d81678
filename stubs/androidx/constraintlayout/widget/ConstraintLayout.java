// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (AndroidX constraintlayout): a FrameLayout
// (children are placed by layout_gravity and margins; no constraint solving).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
