/*
 * One class with three uses, picked by constructor: the app's preference file with its editor, a
 * plain pair of objects, or a toString builder. Only the third sets fields. add works only on that
 * kind of instance, because on the others fields is null.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Two-slot holder. Built with (Context, 10) it is the app's preferences: first is the "My_Preference"
 * SharedPreferences (the remote-config ad flags, the interstitial counters and the onboarding flags)
 * and second its Editor. Built with (kind, first, second) it just keeps the two objects, e.g. the
 * welcome page's root view and its "Get started" button.
 */
public final class PreferencesHolder {
    public final Object first;
    public final Object second;
    private final StringBuilder fields;

    /**
     * kind is not read; every call opens the same My_Preference file in private mode.
     */
    public PreferencesHolder(Context context, int kind) {
        SharedPreferences preferences = context.getSharedPreferences("My_Preference", Context.MODE_PRIVATE);
        this.first = preferences;
        this.second = preferences.edit();
        this.fields = null;
    }

    public PreferencesHolder(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
        this.fields = null;
    }

    /** Builds "Name{field=value, ...}" for the given object's toString. */
    public PreferencesHolder(Object owner) {
        this.first = owner;
        this.second = null;
        this.fields = new StringBuilder();
    }

    /** Adds one "name=value" pair to the toString text. */
    public PreferencesHolder add(Object value, String name) {
        // A separator goes before every pair except the first: add(1, "a") then add(2, "b") gives
        // "a=1, b=2".
        if (fields.length() > 0) fields.append(", ");
        fields.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        if (fields == null) return super.toString();
        // With owner a Foo and those pairs, the result is Foo{a=1, b=2}.
        return first.getClass().getSimpleName() + "{" + fields + "}";
    }
}
