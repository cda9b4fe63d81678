// Stand-in for Firebase's FirebaseRemoteConfig: fetched/active/default caches over values given on this machine.
package remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import configstore.ConfigContainer;
import configstore.ConfigSource;

public final class RemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    /** Work runs at once on the calling thread. */
    public final Executor executor = Runnable::run;
    public final FetchHandler fetchHandler;
    public final ValueSource valueSource = new ValueSource();

    RemoteConfig(Context context) {
        fetchHandler = new FetchHandler(context, executor);
    }

    /** Makes the last fetched values the active ones; the task's result says whether anything changed. */
    public Task activate() {
        // Decides the result by comparing JSON text, so a newer fetch with equal values gives
        // false; Firebase instead compares fetch times.
        ConfigContainer fetched = ConfigSource.read(fetchHandler.fetchedCache);
        if (fetched == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        ConfigContainer active = ConfigSource.read(valueSource.activeCache);
        boolean changed = active == null || !active.json.toString().equals(fetched.json.toString());
        valueSource.activeCache.put(fetched);
        return Tasks.forResult(changed);
    }

    /** The active value, else the default, else false. */
    public boolean getBoolean(String key) {
        String value = valueSource.getString(key);
        if (value == null) {
            ConfigSource.logMissing(key, "Boolean");
            return false;
        }
        return TRUE.matcher(value).matches();
    }
}
