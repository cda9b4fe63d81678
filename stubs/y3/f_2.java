// Stand-in for Play Core's ReviewService (R8 name y3.f_2): a = the Play Store connection, b = package name.
package y3;

import android.content.Context;

import X3.a_2;
import z3.j_2;

public final class f_2 {
    public static final a_2 c = new a_2("ReviewService");
    public final j_2 a;
    public final String b;

    public f_2(Context context) {
        this.b = context.getPackageName();
        this.a = new j_2();
    }
}
