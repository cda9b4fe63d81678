// Stands in for Firebase's future-running task (R8 name m4.c_2): u = the future it completes.
package m4;

public class c_2 {
    public Object u;
}
