// Stands in for datatransport's Dagger factories chosen by index (keeps what it is built from).
package factories;

public class IndexedFactory {
    public final Object[] parts;
    public final int index;

    public IndexedFactory(Object first, Object second, Object third, int index) {
        this.parts = new Object[] {first, second, third};
        this.index = index;
    }

    /** Restarts the work this factory stands for; the stand-in has none and returns null. */
    public Object start() {
        return null;
    }
}
