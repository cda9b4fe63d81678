// Stands in for datatransport's TransportContext (R8 name Q1.i): c = priority, b(priority) = withPriority.
package Q1;

import N1.b_2;

public class i {
    public final String a;
    public final b_2 c;

    public i(String backendName, b_2 priority) {
        this.a = backendName;
        this.c = priority;
    }

    public i b(b_2 priority) {
        return new i(a, priority);
    }
}
