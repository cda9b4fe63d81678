// Stands in for Firebase Analytics' network request callback.
package measurement;

import java.io.IOException;
import java.util.Map;

public interface NetworkCallback {
    void reportFailure(String appId, int status, IOException exception, byte[] response, Map headers);
}
