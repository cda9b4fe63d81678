// Stands in for the inlined SDK's event listener that AdEventForwarder forwards to (onEvent).
package app.bluetooth.ui;

public interface EventHandler {
    void onEvent(AdEvent event);
}
