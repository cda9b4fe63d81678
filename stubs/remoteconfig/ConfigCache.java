// Stand-in for Firebase Remote Config's ConfigCacheClient: one in-memory config container.
package remoteconfig;

import X2.t_2;
import configstore.ConfigContainer;

public final class ConfigCache {
    private ConfigContainer container;

    public synchronized t_2 get() {
        return L2.h.p(container);
    }

    public synchronized ConfigContainer peek() {
        return container;
    }

    public synchronized void put(ConfigContainer value) {
        container = value;
    }
}
