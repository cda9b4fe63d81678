// Stands in for Firebase's settable future (R8 name L3.h): j = set(value), k = setException(e).
package L3;

public abstract class h {
    public abstract void j(Object value);

    public abstract void k(Throwable exception);
}
