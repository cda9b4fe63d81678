// Stand-in for Play Core's ReviewInfo (R8 name y3.b_2): u = the review-card PendingIntent, v = isNoOp.
package y3;

import android.app.PendingIntent;

public final class b_2 {
    public final PendingIntent u;
    public final boolean v;

    public b_2(PendingIntent u, boolean v) {
        this.u = u;
        this.v = v;
    }
}
