// Stands in for the Google Mobile Ads AdMobAdapter class (only its name is used, as an extras key).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
