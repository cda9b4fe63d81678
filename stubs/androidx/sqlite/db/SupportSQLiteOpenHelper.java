// Stands in for androidx.sqlite's SupportSQLiteOpenHelper (its database is the framework one).
package androidx.sqlite.db;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public interface SupportSQLiteOpenHelper {
    /**
     * Returns the framework wrapper type here; the library's method returns a
     * SupportSQLiteDatabase.
     */
    FrameworkSQLiteDatabase getWritableDatabase();
}
