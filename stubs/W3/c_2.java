// Stands in for Crashlytics' ReportQueue (R8 name W3.c_2): h.v = the transport context holder.
package W3;

public class c_2 {
    public Holder h;

    public static class Holder {
        public Object v;
    }
}
