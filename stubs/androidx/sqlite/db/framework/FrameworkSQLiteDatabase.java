// Stands in for androidx.sqlite's FrameworkSQLiteDatabase (delegate is the framework SQLiteDatabase).
package androidx.sqlite.db.framework;

public class FrameworkSQLiteDatabase {
    public final Object delegate;

    /**
     * Takes any object, where the library's constructor takes an SQLiteDatabase.
     */
    public FrameworkSQLiteDatabase(Object delegate) {
        this.delegate = delegate;
    }
}
