// Stands in for Dagger's Factory (create = get).
package core;

public interface InstanceFactory {
    Object create();
}
