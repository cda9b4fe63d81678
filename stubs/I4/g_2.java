// Stands in for kotlin.jvm.internal.Lambda under its obfuscated name I4.g_2 (it is the real Lambda underneath).
package I4;

public abstract class g_2 extends kotlin.jvm.internal.Lambda<Object> {
    public g_2(int arity) {
        super(arity);
    }
}
