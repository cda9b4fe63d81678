// Stand-in for Lottie's Keyframe (only the progress range and isStatic).
package com.airbnb.lottie.value;

public interface Keyframe {
    float getStartProgress();

    float getEndProgress();

    boolean isStatic();
}
