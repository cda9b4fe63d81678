// Stands in for datatransport's Priority enum (R8 name N1.b_2).
package N1;

public enum b_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
