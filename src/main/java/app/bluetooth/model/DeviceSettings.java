/*
 * Serializable holder for name, address and icon; both strings start empty rather than null.
 */
package app.bluetooth.model;

import java.io.Serializable;

public final class DeviceSettings implements Serializable {
    public int icon;
    public String name = "";
    public String address = "";
}
