// Stands in for datatransport's TransportRuntime (R8 name Q1.n_2): a() = getInstance(), d.a(context, attempt) = upload.
package Q1;

public class n_2 {
    private static final n_2 instance = new n_2();
    public Uploader d;

    public static n_2 a() {
        return instance;
    }

    public interface Uploader {
        void a(i transportContext, int attempt);
    }
}
