// Stand-in for Firebase Remote Config's fetchAndActivate step that calls activate() after a successful fetch.
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class ActivateContinuation implements SuccessContinuation {
    private final RemoteConfig config;

    public ActivateContinuation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task then(Object result) {
        return config.activate();
    }
}
