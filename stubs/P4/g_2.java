// Stands in for kotlin.text.StringsKt under its obfuscated name P4.g_2: N is trim(CharSequence).
package P4;

import kotlin.text.StringsKt;

public final class g_2 {
    private g_2() {
    }

    public static CharSequence N(CharSequence text) {
        return StringsKt.trim(text);
    }
}
