/*
 * Plain mutable holder for an icon, an untyped permissions list and name, package, version and
 * date strings.
 */
package app.bluetooth.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class AppEntry {
    public ArrayList permissions;

    public Drawable icon;
    public String updateDate;
    public String appName;
    public String packageName;
    public String versionName;
    public String installDate;
}
