// Stands in for the inlined SDK's shared animation constants (MainHandler reads the linear interpolator).
package animations;

import android.view.animation.LinearInterpolator;

public final class AnimationDefaults {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    private AnimationDefaults() {
    }
}
