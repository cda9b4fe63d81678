/*
 * Window-insets listener that records the display cutout's bounding rectangles once into the
 * app-wide cutout info. It then switches the activity window to cutout mode 2 and hands the insets
 * on to the view's own handling.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Locale;

import app.async.App;
import app.compat.Compat;

public final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;

    public CutoutInsetsListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        App app = App.INSTANCE;
        // Recording happens only while getRects() returns null. A later call with a non-null value
        // goes straight to the window step.
        if (app.cutout.get().getRects() == null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
                CutoutInfo cutoutInfo = app.cutout.get();
                StringBuilder sb = new StringBuilder();
                for (Rect rect : displayCutout.getBoundingRects()) {
                    // Locale.US keeps the digits ASCII under any default locale. Each rect becomes
                    // left,top,right,bottom, so two rects give "0,0,100,80|900,0,1000,80".
                    String bounds = String.format(Locale.US, "%d,%d,%d,%d", Integer.valueOf(rect.left), Integer.valueOf(rect.top), Integer.valueOf(rect.right), Integer.valueOf(rect.bottom));
                    // The builder is empty only before the first rect, so a "|" goes between rects
                    // and never leads.
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("|");
                    }
                    sb.append(bounds);
                }
                cutoutInfo.setRects(sb.toString());
            } else {
                // A window with no cutout is recorded as an empty string rather than left null.
                app.cutout.get().setRects("");
            }
        }
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Attributes are written back only when the mode differs, so repeated inset passes do not
        // reset the window each time.
        if (2 != attributes.layoutInDisplayCutoutMode) {
            Compat.setCutoutMode(attributes, 2);
            window.setAttributes(attributes);
        }
        // Returning the view's own result keeps normal inset handling after the listener replaces
        // it.
        return view.onApplyWindowInsets(windowInsets);
    }
}
