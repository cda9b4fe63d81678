// Stand-in for g.e_2, the obfuscated name of androidx.appcompat.app.AlertDialog (appcompat), as built by D2.B_2.
package g;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class e_2 extends AlertDialog {
    public e_2(Context context) {
        super(context);
    }
}
