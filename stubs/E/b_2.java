// Stand-in for E.b_2, the obfuscated androidx.core.content.ContextCompat colour lookup (AndroidX core): a = getColor.
package E;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class b_2 {
    private b_2() {
    }

    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
