// Stands in for datatransport's EventStoreConfig (R8 name X1.a_2; b = load batch size).
package X1;

public class a_2 {
    public final int b;

    public a_2(int loadBatchSize) {
        this.b = loadBatchSize;
    }
}
