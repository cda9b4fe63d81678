// Stands in for Firebase Analytics' upload response handler.
package measurement;

import java.io.IOException;
import java.util.Map;

public class RequestHandler {
    public void onResponse(String appId, int status, IOException exception, byte[] response, Map headers) {
    }
}
