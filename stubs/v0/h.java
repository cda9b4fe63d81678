// Stand-in for v0.h, the obfuscated androidx.recyclerview.widget.DefaultItemAnimator (recyclerview).
package v0;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class h extends DefaultItemAnimator {
}
