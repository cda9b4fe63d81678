// Stands in for datatransport's ExecutorsModule executor factory.
package transport;

import inject.ValueProvider;

public final class ExecutorModule implements ValueProvider {
    public static final ExecutorModule instance = new ExecutorModule();

    private ExecutorModule() {
    }
}
