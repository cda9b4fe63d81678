// Stand-in for Google Mobile Ads' MediaContent implementation over the ad's remote media object.
package admedia;

import com.google.android.gms.ads.MediaContent;

public final class MediaContentHolder implements MediaContent {
    public MediaContentHolder(Object remote) {
    }
}
