// Stands in for datatransport's SQLiteEventStore.Function (R8 name X1.f_2).
package X1;

public interface f_2 {
    Object apply(Object argument);
}
