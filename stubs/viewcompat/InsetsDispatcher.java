// Stands in for androidx.core's ViewCompat.onApplyWindowInsets.
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsDispatcher {
    private InsetsDispatcher() {
    }

    public static WindowInsets dispatch(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
