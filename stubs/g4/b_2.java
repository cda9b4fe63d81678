// Stands in for Firebase's Provider (R8 name g4.b_2).
package g4;

public interface b_2 {
    Object get();
}
