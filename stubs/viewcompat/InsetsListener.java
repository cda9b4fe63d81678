// Stands in for androidx.core's OnApplyWindowInsetsListener.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    CompatInsets onApplyInsets(View view, CompatInsets insets);
}
