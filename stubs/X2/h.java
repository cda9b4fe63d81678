// Stand-in for Play services Tasks' SuccessContinuation (R8 name X2.h; u = then).
package X2;

public interface h {
    t_2 u(Object result) throws Exception;
}
