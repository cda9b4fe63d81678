// Stands in for Firebase's Deferred.DeferredHandler (R8 name g4.a_2; d = handle(provider)).
package g4;

public interface a_2 {
    void d(b_2 provider);
}
