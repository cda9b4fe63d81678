// Stands in for javax.inject.Provider as Dagger-generated datatransport code uses it.
package inject;

public interface ValueProvider {
    Object get();
}
