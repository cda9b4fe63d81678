package app.bluetooth.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class AppEntry {
    /**
     * Raw ArrayList, so the element type is not checked.
     */
    public ArrayList entries;

    public Drawable icon;
    public String iconUri;
    public String label;
    public String packageName;
    public String category;
    public String description;
}
