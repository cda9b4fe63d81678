// Stands in for Firebase components' Component (R8 name K3.b_2; f = its factory).
package K3;

public class b_2 {
    public final e_2 f;

    public b_2(e_2 factory) {
        this.f = factory;
    }
}
