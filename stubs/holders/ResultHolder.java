// Stands in for the inlined SDK's request holder that MessageCallback locks on.
package holders;

public class ResultHolder {
    public final Object lock = new Object();
}
