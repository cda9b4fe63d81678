/*
 * Completion listener for the review Task. It only logs under tag ReviewFlow, treating success and
 * failure alike, since the task's result is never read.
 */
package app.ui2;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Called when the in-app review flow has finished; the app goes on as before.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public ReviewFlowListener(Activity activity, int kind) {
    }

    @Override
    public void onComplete(Task task) {
        Log.d("ReviewFlow", "In-app review flow finished");
    }
}
