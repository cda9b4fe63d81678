// Stands in for datatransport's event-store factory (chosen by index; nothing reads what it is built from).
package measurement;

import backend.BackendFactory;
import inject.ValueProvider;

public class VariableCursor {
    public VariableCursor(int index, BackendFactory backendFactory, ValueProvider provider) {
    }
}
