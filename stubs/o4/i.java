// Stands in for Firebase Remote Config's ConfigMetadataClient (R8 name o4.i): a = its preferences, b = their lock.
package o4;

import android.content.SharedPreferences;

public class i {
    public final SharedPreferences a;
    public final Object b = new Object();

    public i(SharedPreferences prefs) {
        this.a = prefs;
    }
}
