// Stands in for androidx.core's ViewCompat.getRootWindowInsets.
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

/**
 * Lacks ViewCompat's below-API-23 null return.
 */
public final class RootInsets {
    private RootInsets() {
    }

    public static CompatInsets get(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new CompatInsets(insets);
    }
}
