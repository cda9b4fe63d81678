// Stands in for datatransport's event-store factory (chosen by index; keeps what it is built from).
package measurement;

import backend.BackendFactory;
import inject.ValueProvider;

public class VariableCursor {
    public final int index;
    public final BackendFactory backendFactory;
    public final ValueProvider provider;

    public VariableCursor(int index, BackendFactory backendFactory, ValueProvider provider) {
        this.index = index;
        this.backendFactory = backendFactory;
        this.provider = provider;
    }
}
