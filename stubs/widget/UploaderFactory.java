// Stands in for datatransport's Uploader factory (keeps what it is built from).
package widget;

public class UploaderFactory {
    public final Object[] parts;

    public UploaderFactory(Object context, Object backends, Object store, Object scheduler, Object executor, Object guard, Object clock) {
        this.parts = new Object[] {context, backends, store, scheduler, executor, guard, clock};
    }
}
