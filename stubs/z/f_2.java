// Stand-in for ConstraintLayout core's BasicMeasure.Measurer (R8 name z.f_2).
package z;

public interface f_2 {
    void b(w.d_2 widget, x.b_2 measure);
}
