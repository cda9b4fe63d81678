// Stand-in for Play services Tasks' Continuation (R8 name X2.a_2; m = then).
package X2;

public interface a_2 {
    Object m(t_2 task) throws Exception;
}
