// Stand-in for two R8-merged classes named v0.n_2: Play Core's ReviewManager (u = review service,
// v = main-thread handler) and a Google Mobile Ads native-ad loader (j), whose loads end in "no fill".
package v0;

import android.app.Activity;
import android.util.Log;

public final class n_2 {
    public Object u;
    public Object v;

    public n_2() {
    }

    /** Loads a native ad into the activity when show is true; there is never an ad to show here. */
    public void j(Activity activity, boolean show) {
        Log.d("NativeAd", show ? "Native ad failed to load: No fill." : "Native ad disabled");
    }
}
