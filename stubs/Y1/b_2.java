// Stands in for datatransport's SynchronizationGuard.CriticalSection (R8 name Y1.b_2; c = execute).
package Y1;

public interface b_2 {
    Object c();
}
