/*
 * Public mutable fields; being Serializable, a whole row fits into one Intent or Bundle extra.
 */
package app.bluetooth.model;

import java.io.Serializable;

/**
 * Serializable trusted-device row; id and iconRes default to 0 when unset.
 */
public final class TrustedDeviceData implements Serializable {
    public String deviceName;
    public String deviceAddress;
    public int id;
    public int iconRes;
}
