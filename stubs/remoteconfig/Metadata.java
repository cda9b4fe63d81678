// Stand-in for Firebase Remote Config's ConfigMetadataClient: the fetch settings and status preferences.
package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

public final class Metadata {
    public final SharedPreferences prefs;

    Metadata(Context context) {
        prefs = context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE);
    }
}
