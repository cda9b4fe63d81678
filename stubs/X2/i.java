// Stand-in for Play services Tasks' TaskCompletionSource (R8 name X2.i; a = its task).
package X2;

public class i {
    public final t_2 a = new t_2();

    /** setResult */
    public void b(Object result) {
        a.setResult(result);
    }

}
