// Stands in for javax.inject.Provider as Dagger-generated datatransport code uses it (as a type only).
package inject;

public interface ValueProvider {
}
