// Stand-in for Firebase Remote Config's fetch step. There is no server: the values are the ones this run
// is given on this machine, from system properties "remoteconfig.<key>=<value>" and from the properties
// file named by -Dremoteconfig.file=<path>; with neither, the fetched config is empty.
package fetch;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import configstore.ConfigContainer;
import remoteconfig.FetchHandler;

public final class FetchRequest implements Continuation {
    private static final String PREFIX = "remoteconfig.";
    private final FetchHandler handler;
    private final Map<String, String> headers;

    /**
     * minimumFetchInterval is ignored, so every call fetches; Firebase's handler returns the
     * cached configs while they are younger than that interval.
     */
    public FetchRequest(FetchHandler handler, long minimumFetchInterval, HashMap<String, String> headers) {
        this.handler = handler;
        this.headers = headers;
    }

    @Override
    public Object then(Task cached) throws JSONException {
        JSONObject values = new JSONObject();
        String file = System.getProperty(PREFIX + "file");
        if (file != null) {
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                Log.w("FirebaseRemoteConfig", "Cannot read " + file, e);
            }
            for (String key : properties.stringPropertyNames()) {
                values.put(key, properties.getProperty(key));
            }
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX) && !name.equals(PREFIX + "file")) {
                values.put(name.substring(PREFIX.length()), System.getProperty(name));
            }
        }
        ConfigContainer container = new ConfigContainer(values);
        handler.fetchedCache.put(container);
        handler.metadata.prefs.edit()
                .putInt("last_fetch_status", -1)
                .putLong("last_fetch_time_in_millis", System.currentTimeMillis())
                .apply();
        Log.d("FirebaseRemoteConfig", "Fetched " + values.length() + " values (" + headers.get("X-Firebase-RC-Fetch-Type") + ")");
        return Tasks.forResult(container);
    }
}
