// Stands in for Material's MaterialAttributes (R8 name e1_2; s = resolveBoolean from the theme, else the default).
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.util.TypedValue;

public final class e1_2 {
    private e1_2() {
    }

    public static boolean s(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
