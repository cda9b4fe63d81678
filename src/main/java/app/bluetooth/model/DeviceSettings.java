package app.bluetooth.model;

import java.io.Serializable;

/**
 * Serializable holder; name and address start as empty strings, not null.
 */
public final class DeviceSettings implements Serializable {
    public int priority;
    public String name = "";
    public String address = "";
}
