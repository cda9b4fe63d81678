// Stands in for androidx.sqlite's FrameworkSQLiteDatabase / FrameworkSQLiteProgram (merged; v is the framework object).
package B0;

import android.database.sqlite.SQLiteProgram;

public class b_2 {
    public final Object v;

    public b_2(Object delegate) {
        this.v = delegate;
    }

    /** bindBlob */
    public void e(int index, byte[] value) {
        ((SQLiteProgram) v).bindBlob(index, value);
    }

    /** bindLong */
    public void f(int index, long value) {
        ((SQLiteProgram) v).bindLong(index, value);
    }

    /** bindNull */
    public void g(int index) {
        ((SQLiteProgram) v).bindNull(index);
    }

    /** bindString */
    public void h(String value, int index) {
        ((SQLiteProgram) v).bindString(index, value);
    }
}
