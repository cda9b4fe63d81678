// Stands in for AppCompat's ViewUtils.computeFitSystemWindows on API 29+.
package widget;

import android.graphics.Rect;
import android.view.ViewGroup;

public final class FitWindowsApi29 {
    private FitWindowsApi29() {
    }

    public static void compute(ViewGroup view, Rect inoutInsets, Rect outLocalInsets) {
        // Leaves inoutInsets as given, unlike AppCompat, which has the view compute both
        // rectangles.
        outLocalInsets.setEmpty();
    }
}
