// Stands in for datatransport's DaggerTransportRuntimeComponent (its providers).
package transport;

import backend.BackendFactory;
import core.ContextFactory;
import inject.ValueProvider;

/**
 * Nothing fills these, unlike Dagger's constructed component.
 */
public class TransportComponent {
    public ValueProvider executor;
    public ContextFactory contextFactory;
    public ValueProvider backends;
    public BackendFactory backendFactory;
    public ValueProvider store;
    public ValueProvider runtime;
}
