// Stands in for datatransport's Uploader factory (nothing reads what it is built from).
package widget;

public class UploaderFactory {
    public UploaderFactory(Object context, Object backends, Object store, Object scheduler, Object executor, Object guard, Object clock) {
    }
}
