// Stands in for datatransport's Uploader (R8 name W1.i; c and i are its event stores).
package W1;

public class i {
    public Object c;
    public Object i;
}
