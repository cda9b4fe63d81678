// Stand-in for ConstraintLayout core's BasicMeasure.Measure (R8 name x.b_2).
package x;

public class b_2 {
    public int a, b, c, d, e, f, g, j;
    public boolean h, i;
}
