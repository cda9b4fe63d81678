// Stand-in for Firebase Remote Config's ConfigCacheClient: one in-memory config container.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import configstore.ConfigContainer;

public final class ConfigCache {
    private ConfigContainer container;

    public synchronized Task get() {
        return Tasks.forResult(container);
    }

    public synchronized ConfigContainer peek() {
        return container;
    }

    /**
     * Only keeps the value in memory, unlike ConfigCacheClient, which also writes it to a file.
     */
    public synchronized void put(ConfigContainer value) {
        container = value;
    }
}
