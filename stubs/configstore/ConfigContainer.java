// Stand-in for Firebase Remote Config's ConfigContainer: one set of key/values as JSON.
package configstore;

import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject json;

    public ConfigContainer(JSONObject json) {
        this.json = json;
    }
}
