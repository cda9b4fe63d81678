/*
 * A Runnable that the splash screen runs after a delay; it reaches the views only through the
 * activity and the animation it was built with.
 */
package splash;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.MySplashActivity;

/**
 * Ends the splash loading state after its delay (kind 3: online, 5 s; kind 4: offline, 2 s;
 * kind 5: the 5 s fallback): the animation stops and hides, and the start button is enabled and
 * shown at full colour.
 */
public final class DelayedAction implements Runnable {
    public final MySplashActivity activity;
    public final LottieAnimationView animation;

    public DelayedAction(MySplashActivity activity, LottieAnimationView animation, int kind) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        // The delay can outlast the screen, and once the activity is finishing or destroyed its
        // views should not be touched, so the run does nothing then.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        animation.cancelAnimation();
        animation.setVisibility(View.GONE);
        ImageView startButton = activity.findViewById(R.id.open_btn);
        startButton.setEnabled(true);
        // Removing the colour filter takes off the tint the button carried while it was disabled,
        // which is what brings it back to full colour.
        startButton.clearColorFilter();
    }
}
