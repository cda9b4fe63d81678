// Stands in for androidx.sqlite's FrameworkSQLiteProgram (delegate is the framework SQLiteProgram).
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteProgram;

public class FrameworkSQLiteProgram {
    public final Object delegate;

    /**
     * Accepts any object, unlike the library; a delegate that is not an SQLiteProgram makes each
     * bind throw ClassCastException.
     */
    public FrameworkSQLiteProgram(Object delegate) {
        this.delegate = delegate;
    }

    public void bindBlob(int index, byte[] value) {
        ((SQLiteProgram) delegate).bindBlob(index, value);
    }

    public void bindLong(int index, long value) {
        ((SQLiteProgram) delegate).bindLong(index, value);
    }

    public void bindNull(int index) {
        ((SQLiteProgram) delegate).bindNull(index);
    }

    public void bindString(int index, String value) {
        ((SQLiteProgram) delegate).bindString(index, value);
    }
}
