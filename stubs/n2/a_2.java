// Stand-in for Google Mobile Ads' InterstitialAd (R8 name n2.a_2).
package n2;

import app.admob.AdInstance;

public abstract class a_2 extends AdInstance {
}
