// Stand-in for D2.B_2, the obfuscated androidx.appcompat.app.AlertDialog.Builder (appcompat):
// v = its AlertParams (g.b_2), g() = create().
package D2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import g.b_2;
import g.e_2;

public class B_2 extends AlertDialog.Builder {
    public final b_2 v = new b_2();

    public B_2(Context context) {
        super(context);
    }

    public final e_2 g() {
        if (v.o != null) {
            setView(v.o);
        }
        return apply(new e_2(getContext()));
    }
}
