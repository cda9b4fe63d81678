package app.bluetooth.model;

import java.io.Serializable;

/**
 * Serializable status record; level and flags default to 0 when unset.
 */
public final class DeviceStatus implements Serializable {
    public String model;
    public String firmware;
    public int level;
    public int flags;
}
