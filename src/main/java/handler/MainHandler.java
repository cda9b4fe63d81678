/*
 * Loading this class runs a static block that reads the shared linear interpolator and builds a
 * Handler on the main looper that uses a MainLooperCallback; MSG_UPDATE names message code zero.
 */
package handler;

import animations.AnimationDefaults;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class MainHandler {

    public static final int MSG_UPDATE = 0;

    static {
        LinearInterpolator linear = AnimationDefaults.LINEAR_INTERPOLATOR;
        new Handler(Looper.getMainLooper(), new MainLooperCallback());
    }
}
