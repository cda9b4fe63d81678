// Stand-in for ConstraintLayout core's ConstraintWidgetContainer (R8 name w.e_2).
package w;

import java.util.ArrayList;

public class e_2 extends d_2 {
    public int b0;
    public int c0;
    public int t0;
    public final ArrayList<Object> q0 = new ArrayList<>();
    public final Flags s0 = new Flags();

    public void U() {
    }

    public static final class Flags {
        public boolean a;
    }
}
