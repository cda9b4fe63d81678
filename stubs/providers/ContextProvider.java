// Stands in for datatransport's context-based providers (index picks which one).
package providers;

import core.ContextFactory;
import inject.ValueProvider;

public class ContextProvider implements ValueProvider {
    public ContextProvider(ContextFactory contextFactory, int index) {
    }
}
