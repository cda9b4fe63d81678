// Stands in for androidx.sqlite's SupportSQLiteQuery (bindTo takes the framework program, the only kind here).
package androidx.sqlite.db;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

public interface SupportSQLiteQuery {
    String getSql();

    /**
     * The library's bindTo takes a SupportSQLiteProgram, not the framework class.
     */
    void bindTo(FrameworkSQLiteProgram program);
}
