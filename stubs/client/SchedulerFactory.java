// Stands in for datatransport's DefaultScheduler factory (nothing reads what it is built from).
package client;

public class SchedulerFactory {

    public SchedulerFactory(Object executor, Object backends, Object uploader, Object store, Object guard, int kind) {
    }
}
