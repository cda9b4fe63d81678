// Stands in for Firebase Analytics' measurement runtime (custom tag and logger).
package measurement;

public class MeasurementRuntime {
    public String customTag;
    public MeasurementLogger logger = new MeasurementLogger();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
