/*
 * Passes each ad event unchanged to the EventHandler given at construction, by calling its onEvent
 * method.
 */
package app.ads;

import app.bluetooth.ui.AdEvent;
import app.bluetooth.ui.EventHandler;

public final class AdEventForwarder {

    public final EventHandler adManager;

    public AdEventForwarder(EventHandler adManager) {
        this.adManager = adManager;
    }

    public final void forwardEvent(AdEvent event) {
        this.adManager.onEvent(event);
    }
}
