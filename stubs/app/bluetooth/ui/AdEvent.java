// Stands in for an inlined SDK event object that AdEventForwarder passes on unchanged.
package app.bluetooth.ui;

public class AdEvent {
}
