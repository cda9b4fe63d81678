// Stand-in for Play Core's connection to the Play Store service: requests run on the main thread.
package com.google.android.play.core.review.internal;

import android.os.Handler;
import android.os.Looper;

public final class PlayStoreConnection {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
