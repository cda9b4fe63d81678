package app.ui2;

import android.app.Activity;
import android.util.Log;

import X2.d_2;
import X2.t_2;

/**
 * Called when the in-app review flow has finished; the app goes on as before.
 */
public final class ReviewFlowListener implements d_2 {
    public ReviewFlowListener(Activity activity, int kind) {
    }

    @Override
    public void b(t_2 task) {
        Log.d("ReviewFlow", "In-app review flow finished");
    }
}
