// Stands in for AppCompat's AppCompatDelegateImpl (only the fields its window-insets listener uses).
package delegate;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class CompatDelegate {
    public Context context;
    public ViewGroup decorGroup;
    public View modeView;
    public View guardView;
    public Rect insetRect;
    public Rect localRect;
    public boolean overlayMode;
}
