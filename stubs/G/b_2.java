// Stands in for androidx.core's ResourcesCompat.FontCallback (R8 name G.b_2): h = onFontRetrieved.
package G;

import android.graphics.Typeface;

public abstract class b_2 {
    public abstract void h(Typeface typeface);
}
