// Stands in for datatransport's ExecutorsModule executor factory.
package transport;

import java.util.concurrent.Executors;

import inject.ValueProvider;

public final class ExecutorModule implements ValueProvider {
    public static final ExecutorModule instance = new ExecutorModule();

    private ExecutorModule() {
    }

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
