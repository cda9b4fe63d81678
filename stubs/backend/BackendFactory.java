// Stands in for datatransport's CreationContextFactory (built from the context factory).
package backend;

import core.ContextFactory;

public class BackendFactory {
    public BackendFactory(ContextFactory contextFactory) {
    }
}
