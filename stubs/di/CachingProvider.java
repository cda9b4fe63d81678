// Stands in for Dagger's DoubleCheck.provider: a provider that makes its value once.
package di;

import core.InstanceFactory;
import inject.ValueProvider;

public final class CachingProvider implements ValueProvider {
    private final Object source;
    private Object value;
    private boolean made;

    private CachingProvider(Object source) {
        this.source = source;
    }

    public static ValueProvider wrap(Object source) {
        return source instanceof CachingProvider ? (ValueProvider) source : new CachingProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            if (source instanceof ValueProvider) {
                value = ((ValueProvider) source).get();
            } else if (source instanceof InstanceFactory) {
                value = ((InstanceFactory) source).create();
            } else {
                value = source;
            }
            made = true;
        }
        return value;
    }
}
