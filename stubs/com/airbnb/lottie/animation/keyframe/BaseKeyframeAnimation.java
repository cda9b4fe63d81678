// Stand-in for Lottie's BaseKeyframeAnimation: only its KeyframesWrapper, which the app never drives.
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

public abstract class BaseKeyframeAnimation {
    public interface KeyframesWrapper {
        float getStartDelayProgress();

        boolean isCachedValueEnabled(float progress);

        boolean isEmpty();

        float getEndProgress();

        Keyframe getCurrentKeyframe();

        boolean isValueChanged(float progress);
    }
}
