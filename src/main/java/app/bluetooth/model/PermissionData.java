/*
 * A plain holder: one public, mutable, nullable field and no behaviour.
 */
package app.bluetooth.model;

/**
 * One requested permission of a listed app (the full name, e.g. "android.permission.BLUETOOTH").
 */
public final class PermissionData {
    public String permission;
}
