/*
 * Public mutable fields with no behaviour; position is 0 until set.
 */
package app.presets.data;

/**
 * One saved equalizer preset row of tbl_preset: its position, name and the device it was saved
 * for.
 */
public final class PresetEntry {
    public int position;
    public String name;
    public String deviceId;
}
