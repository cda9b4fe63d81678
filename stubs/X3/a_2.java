// Stand-in for Play Core's Logger (R8 name X3.a_2): u = tag, f = info, h = format.
package X3;

import android.util.Log;

import java.util.Locale;

public final class a_2 {
    public final String u;

    public a_2(String tag) {
        this.u = tag;
    }

    public void f(String format, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", h(u, format, args));
        }
    }

    public static String h(String tag, String format, Object[] args) {
        String text = args.length > 0 ? String.format(Locale.US, format, args) : format;
        return tag + " : " + text;
    }
}
