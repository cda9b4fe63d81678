// Stand-in for Play services Tasks' OnCompleteListener (R8 name X2.d_2; b = onComplete).
package X2;

public interface d_2 {
    void b(t_2 task);
}
