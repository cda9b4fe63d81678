/*
 * Static helpers that turn short preference and string steps into single calls. putFlag and
 * logFlag work as a pair: one writes a boolean flag, the other reads it back into the log with its
 * label.
 */
package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Small shared helpers: writing a remote-config flag into the preferences and logging what they
 * now hold, and joining strings.
 */
public final class AppHelpers {
    private AppHelpers() {}

    /** Writes key = value through the editor and returns the log label. */
    public static String putFlag(SharedPreferences.Editor editor, String key, Boolean value, String label) {
        // apply writes to disk in the background, but a getBoolean on the same SharedPreferences
        // right after already sees the value. A null value throws on unboxing.
        editor.putBoolean(key, value).apply();
        return label;
    }

    /** Logs label followed by the stored value of key (defaultValue when absent). */
    public static void logFlag(SharedPreferences prefs, String key, Boolean defaultValue, String label, String tag) {
        // For example, label "ads: " with a stored true logs as "ads: true".
        Log.d(tag, label + prefs.getBoolean(key, defaultValue));
    }

    /** Appends two strings to the builder and returns its text. */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Joins three strings. */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
