// Stand-in for Google Mobile Ads' flag keys (R8 name F7) and flag loading.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class F7 {
    public static final Object La = "gads:load_on_default_executor";
    public static final Object Ka = "gads:init_on_bg_thread";
    // Keys read only by the inlined SDK code in app/ui3 and app/versions/WrappedDelegate.
    public static final Object f1 = "gads:cutout_mode:enabled";
    public static final Object k8 = "gads:display_mode:default";
    public static final Object d8 = "gads:offline_notification_channel:importance";
    public static final Object n9 = "gads:signals:webview_init:enabled";
    public static final Object o9 = "gads:signals:webview_init:max_attempts";

    private F7() {}

    public static void a(Context context) {
    }
}
