// Stand-in for Google Mobile Ads' initialization listener binder (R8 name Sl).
package com.google.android.gms.internal.ads;

import adsclient.MobileAdsSettingManager;

public final class Sl {
    public Sl(MobileAdsSettingManager manager, int kind) {
    }
}
