// Stands in for datatransport's context-based providers (index picks which one).
package providers;

import core.ContextFactory;
import inject.ValueProvider;

public class ContextProvider implements ValueProvider {
    public final ContextFactory contextFactory;
    public final int index;

    public ContextProvider(ContextFactory contextFactory, int index) {
        this.contextFactory = contextFactory;
        this.index = index;
    }

    @Override
    public Object get() {
        return contextFactory.context;
    }
}
