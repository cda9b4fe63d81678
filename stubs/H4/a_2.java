// Stands in for kotlin.jvm.functions.Function0 under its obfuscated name H4.a_2: b() is invoke().
package H4;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
