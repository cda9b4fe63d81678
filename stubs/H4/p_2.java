// Stands in for kotlin.jvm.functions.Function2 under its obfuscated name H4.p_2: e(a, b) is invoke(a, b).
package H4;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    Object e(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return e(first, second);
    }
}
