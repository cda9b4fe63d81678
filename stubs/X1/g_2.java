// Stands in for datatransport's event metadata pair (R8 name X1.g_2): a = name, b = value.
package X1;

public class g_2 {
    public final String a;
    public final String b;

    public g_2(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
