// Stand-in for Firebase Remote Config's ConfigFetchHandler: where fetches read and store their results.
package remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class FetchHandler {
    public final Metadata metadata;
    public final Map<String, String> headers = new HashMap<>();
    public final ConfigCache fetchedCache = new ConfigCache();
    public final Executor executor;

    FetchHandler(Context context, Executor executor) {
        this.metadata = new Metadata(context);
        this.executor = executor;
    }
}
