// Stand-in for UMP's ConsentDebugSettings.Builder (the app sets debug geography and test device ids;
// nothing reads them back).
package requestconfig;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfigurationBuilder {
    public int debugMode;
    public final List<String> testDeviceIds = new ArrayList<>();

    public RequestConfigurationBuilder(Context context) {
    }

    public Object build() {
        // Ignores debugMode and testDeviceIds, unlike UMP, whose built settings carry them.
        return new DebugSettings();
    }

    /** ConsentDebugSettings */
    public static final class DebugSettings {
    }
}
