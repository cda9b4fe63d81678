// Stands in for kotlin.Unit under the name markers.Marker (Unit is final, so this is its own single instance).
package markers;

public final class Marker {
    public static final Marker INSTANCE = new Marker();

    private Marker() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
