// Stand-in for g.b_2, the obfuscated AlertController.AlertParams of appcompat: o = the custom view.
package g;

import android.view.View;

public class b_2 {
    public View o;
}
