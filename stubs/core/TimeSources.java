// Stands in for datatransport's TimeModule clocks (wall clock).
package core;

public final class TimeSources {
    public static final TimeSource wallClock = System::currentTimeMillis;

    private TimeSources() {
    }
}
