// Stands in for datatransport's PersistedEvent (R8 name X1.b_2): a = id, b = transport context, c = event.
package X1;

public class b_2 {
    public final long a;
    public final Q1.i b;
    public final Q1.h c;

    public b_2(long id, Q1.i transportContext, Q1.h event) {
        this.a = id;
        this.b = transportContext;
        this.c = event;
    }
}
