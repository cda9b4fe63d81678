// Stands in for androidx.sqlite's SupportSQLiteQuery: a() is getSql(), e(program) is bindTo(program).
package A0;

import B0.b_2;

public interface e_2 {
    String a();

    void e(b_2 program);
}
