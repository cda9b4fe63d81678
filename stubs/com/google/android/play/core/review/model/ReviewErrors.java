// Stand-in for Play Core's review error tables: messages and ReviewErrorCode names, by error code.
package com.google.android.play.core.review.model;

import java.util.HashMap;

public final class ReviewErrors {
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> codeNames = new HashMap<>();

    static {
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        codeNames.put(-1, "PLAY_STORE_NOT_FOUND");
    }

    private ReviewErrors() {}
}
