// Stands in for Firebase Analytics' measurement logger (its log tag).
package measurement;

public class MeasurementLogger {
    public String getLogTag() {
        return "FA";
    }
}
