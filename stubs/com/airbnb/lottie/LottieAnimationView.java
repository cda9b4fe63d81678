// Stand-in for com.airbnb.lottie.LottieAnimationView (Lottie): an ImageView showing its drawable; Lottie
// compositions are not rendered, playAnimation turns the image once (more with setRepeatCount) instead.
package com.airbnb.lottie;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private final ObjectAnimator animator;
    private int animationResId;
    private String animationName;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
    }

    /** Remembers the composition (a raw resource); it is not rendered. */
    public void setAnimation(int rawRes) {
        animationResId = rawRes;
    }

    /** Remembers the composition (an asset name); it is not rendered. */
    public void setAnimation(String assetName) {
        animationName = assetName;
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public int getRepeatCount() {
        return animator.getRepeatCount();
    }

    public void playAnimation() {
        animator.start();
    }

    public void resumeAnimation() {
        if (animator.isPaused()) {
            animator.resume();
        } else {
            animator.start();
        }
    }

    public void pauseAnimation() {
        animator.pause();
    }

    public void cancelAnimation() {
        animator.cancel();
        setRotation(0f);
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }
}
