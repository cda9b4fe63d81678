// Stands in for datatransport's DefaultScheduler factory (keeps what it is built from).
package client;

public class SchedulerFactory {
    public final Object[] parts;
    public final int kind;

    public SchedulerFactory(Object executor, Object backends, Object uploader, Object store, Object guard, int kind) {
        this.parts = new Object[] {executor, backends, uploader, store, guard};
        this.kind = kind;
    }
}
