// Stands in for datatransport's SQLiteEventStore (R8 name X1.h; only the members the inlined callbacks use).
package X1;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class h {
    public a_2 x;

    /** getDb */
    public abstract SQLiteDatabase a();

    /** loadEvents */
    public abstract ArrayList g(SQLiteDatabase db, Q1.i transportContext, int limit);

    /** recordLogEventDropped */
    public abstract void h(long count, T1.c_2 reason, String logSource);

    /** toIdList: "(1,2,3)" */
    public static String k(Iterable ids) {
        StringBuilder builder = new StringBuilder("(");
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            builder.append(((b_2) iterator.next()).a);
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        builder.append(')');
        return builder.toString();
    }
}
