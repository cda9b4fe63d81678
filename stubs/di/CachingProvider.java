// Stands in for Dagger's DoubleCheck.provider: wraps a provider or factory once (nothing asks it for its value).
package di;

import inject.ValueProvider;

public final class CachingProvider implements ValueProvider {
    private CachingProvider() {
    }

    public static ValueProvider wrap(Object source) {
        // The source is dropped, unlike DoubleCheck, which keeps it and caches the first value it
        // gives.
        return source instanceof CachingProvider ? (ValueProvider) source : new CachingProvider();
    }
}
