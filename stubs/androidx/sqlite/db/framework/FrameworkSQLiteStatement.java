// Stands in for androidx.sqlite's FrameworkSQLiteStatement (wraps a framework SQLiteStatement).
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

/**
 * Offers only binding; the library's statement also executes itself.
 */
public class FrameworkSQLiteStatement extends FrameworkSQLiteProgram {
    public FrameworkSQLiteStatement(SQLiteStatement statement) {
        super(statement);
    }
}
