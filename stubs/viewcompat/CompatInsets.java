// Stands in for androidx.core's WindowInsetsCompat (wraps the platform WindowInsets).
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public class CompatInsets {
    private final WindowInsets insets;

    public CompatInsets(WindowInsets insets) {
        this.insets = insets;
    }

    public static CompatInsets wrap(View view, WindowInsets insets) {
        // Ignores view, unlike androidx, which also copies an attached view's root insets.
        return new CompatInsets(insets);
    }

    public int getLeft() {
        return insets == null ? 0 : insets.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return insets == null ? 0 : insets.getSystemWindowInsetTop();
    }

    public int getRight() {
        return insets == null ? 0 : insets.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
