// Stands in for an inlined SDK event object (R8 name k1.c_2) that AdEventForwarder passes on unchanged.
package k1;

public class c_2 {
}
