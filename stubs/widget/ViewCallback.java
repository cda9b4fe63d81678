// Stands in for an AppCompat view callback interface (no method is called through it).
package widget;

public interface ViewCallback {
}
