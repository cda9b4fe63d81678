// Stands in for datatransport's Clock.
package core;

public interface TimeSource {
    long getTime();
}
