// Stand-in for Play Core's ReviewManager (the object ReviewManagerFactory.create gives):
// service = the review service, handler = the main-thread handler that launch results arrive on.
package com.google.android.play.core.review;

import android.os.Handler;

public final class ReviewManager {
    public ReviewService service;
    public Handler handler;

    public ReviewManager() {
    }
}
