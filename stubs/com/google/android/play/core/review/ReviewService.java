// Stand-in for Play Core's internal review service: connection = the Play Store connection.
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.review.internal.PlayCoreLogger;
import com.google.android.play.core.review.internal.PlayStoreConnection;

public final class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public final PlayStoreConnection connection;
    public final String packageName;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        this.connection = new PlayStoreConnection();
    }
}
