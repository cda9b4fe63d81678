// Stands in for kotlin.Unit under its obfuscated name x4.g_2: the static c is the real Unit.INSTANCE.
package x4;

import kotlin.Unit;

public final class g_2 {
    public static final Unit c = Unit.INSTANCE;

    private g_2() {
    }
}
