// Stands in for datatransport's Dagger factories chosen by index (nothing reads what it is built from).
package factories;

public class IndexedFactory {
    public IndexedFactory(Object first, Object second, Object third, int index) {
    }

    /** Restarts the work this factory stands for; the stand-in has none and returns null. */
    public Object start() {
        return null;
    }
}
