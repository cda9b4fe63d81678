/*
 * Static pass-throughs to window-insets APIs. They set inset values on a WindowInsets.Builder,
 * construct insets-animation objects, and switch light status-bar and navigation-bar appearance on
 * or off through a WindowInsetsController. None keeps state.
 */
package app.bluetooth.model;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

    public static void setInsets(WindowInsets.Builder builder, int types, Insets insets) {
        builder.setInsets(types, insets);
    }

    /**
     * lowest and highest are the inset bounds an animation runs between.
     */
    public static WindowInsetsAnimation.Bounds newBounds(Insets lowest, Insets highest) {
        return new WindowInsetsAnimation.Bounds(lowest, highest);
    }

    public static WindowInsetsAnimation newInsetsAnimation(int type, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(type, interpolator, durationMillis);
    }

    public static void setLightStatusBars(WindowInsetsController insetsController) {
        // setSystemBarsAppearance changes only the bits in its mask: passing the flag as both
        // value and mask turns it on and leaves other appearance flags alone.
        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController insetsController) {
        // A value of 0 under the same mask turns only that flag off.
        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void noop() {
    }
}
