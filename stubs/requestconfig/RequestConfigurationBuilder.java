// Stand-in for UMP's ConsentDebugSettings.Builder (debug geography and test device ids).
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
        return new DebugSettings(debugMode, new ArrayList<>(testDeviceIds));
    }

    /** ConsentDebugSettings */
    public static final class DebugSettings {
        public final int debugGeography;
        public final List<String> testDeviceIds;

        DebugSettings(int debugGeography, List<String> testDeviceIds) {
            this.debugGeography = debugGeography;
            this.testDeviceIds = testDeviceIds;
        }
    }
}
