// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX fragment): a plain framework Activity;
// fragments are framework fragments underneath (see Fragment).
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
