// Stand-in for Firebase Remote Config's fetchAndActivate step that calls activate() after a successful fetch.
package remoteconfig;

import X2.h;
import X2.t_2;

public final class ActivateContinuation implements h {
    private final RemoteConfig config;

    public ActivateContinuation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public t_2 u(Object result) {
        return config.activate();
    }
}
