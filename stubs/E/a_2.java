// Stand-in for E.a_2, the obfuscated drawable lookup of AndroidX (AppCompatResources / ContextCompat): b = getDrawable.
package E;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    public static Drawable b(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
