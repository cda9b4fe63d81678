package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Two-slot holder. Built with (Context, 10) it is the app's preferences: v is the "My_Preference"
 * SharedPreferences (the remote-config ad flags, the interstitial counters and the onboarding flags)
 * and w its Editor. Built with (kind, first, second) it just keeps the two objects, e.g. the welcome
 * page's root view and its "Get started" button.
 */
public final class j1_2 {
    public final Object v;
    public final Object w;
    private final StringBuilder fields;

    public j1_2(Context context, int kind) {
        SharedPreferences preferences = context.getSharedPreferences("My_Preference", Context.MODE_PRIVATE);
        this.v = preferences;
        this.w = preferences.edit();
        this.fields = null;
    }

    public j1_2(int kind, Object first, Object second) {
        this.v = first;
        this.w = second;
        this.fields = null;
    }

    /** Builds "Name{field=value, ...}" for the given object's toString. */
    public j1_2(Object owner) {
        this.v = owner;
        this.w = null;
        this.fields = new StringBuilder();
    }

    /** Adds one "name=value" pair to the toString text. */
    public j1_2 d(Object value, String name) {
        if (fields.length() > 0) fields.append(", ");
        fields.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        if (fields == null) return super.toString();
        return v.getClass().getSimpleName() + "{" + fields + "}";
    }
}
