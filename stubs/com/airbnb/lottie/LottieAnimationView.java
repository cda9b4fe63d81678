// Stand-in for com.airbnb.lottie.LottieAnimationView (Lottie): an ImageView showing its drawable; Lottie
// compositions are not rendered; the layouts give it a placeholder image instead.
package com.airbnb.lottie;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private final ObjectAnimator animator;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lottie itself animates its composition and leaves the view's rotation alone; this
        // animator spins the whole view.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
    }

    public int getRepeatCount() {
        return animator.getRepeatCount();
    }

    public void cancelAnimation() {
        animator.cancel();
        setRotation(0f);
    }

}
