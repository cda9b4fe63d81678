// Stands in for Firebase components' OptionalProvider (R8 name K3.p_2): a = pending handler, b = delegate, d = empty provider.
package K3;

import g4.b_2;

public class p_2 {
    public static final b_2 d = () -> null;
    public Handler a;
    public b_2 b = d;

    /** Deferred.DeferredHandler: d = handle(provider). */
    public interface Handler {
        void d(b_2 provider);
    }
}
