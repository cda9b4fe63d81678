/*
 * Hands out a compiled SQL statement for a query that a subclass supplies. It reuses one cached
 * statement while that statement is free, and compiles throwaway copies while it is taken. The
 * inUse flag marks the cached statement as lent out: acquire sets it and release clears it, so
 * each acquire of the cached statement needs a matching release before it can be handed out again.
 */
package app.sqlite;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public final AppDatabase database;
    public volatile FrameworkSQLiteStatement cachedStatement;

    public SharedSQLiteStatement(AppDatabase database) {
        this.database = database;
    }

    public final FrameworkSQLiteStatement acquire() {
        this.database.assertNotMainThread();
        FrameworkSQLiteStatement statement;

        // Only the caller that flips inUse from false to true gets the cached statement, compiling
        // it on first use. Concurrent callers fall through to the else branch.
        if (this.inUse.compareAndSet(false, true)) {
            if (this.cachedStatement == null) {
                String query = this.createQuery();

                AppDatabase database = this.database;
                database.assertNotMainThread();
                database.assertNotSuspendingTransaction();

                FrameworkSQLiteDatabase db = database.openHelper.getWritableDatabase();
                SQLiteDatabase sqLite = (SQLiteDatabase) db.delegate;

                SQLiteStatement compiled = sqLite.compileStatement(query);
                statement = new FrameworkSQLiteStatement(compiled);
                this.cachedStatement = statement;
            }

            statement = this.cachedStatement;
        } else {
            String query = this.createQuery();

            AppDatabase database = this.database;
            database.assertNotMainThread();
            database.assertNotSuspendingTransaction();

            FrameworkSQLiteDatabase db = database.openHelper.getWritableDatabase();
            SQLiteDatabase sqLite = (SQLiteDatabase) db.delegate;

            SQLiteStatement compiled = sqLite.compileStatement(query);
            statement = new FrameworkSQLiteStatement(compiled);
        }

        return statement;
    }

    public abstract String createQuery();

    public final void release(FrameworkSQLiteStatement statement) {
        // Releasing a freshly compiled copy leaves the flag untouched, so only the cached
        // statement frees the slot.
        if (statement == this.cachedStatement) {
            this.inUse.set(false);
        }
    }
}
