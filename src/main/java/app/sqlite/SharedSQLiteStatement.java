package app.sqlite;

import B0.b_2;
import B0.f_2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shares one compiled statement, and only one caller holds the cached one at a time.
 */
public abstract class SharedSQLiteStatement {
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public final AppDatabase database;
    public volatile f_2 cachedStatement;

    public SharedSQLiteStatement(AppDatabase database) {
        this.database = database;
    }

    public final f_2 acquire() {
        this.database.assertNotMainThread();
        f_2 statement;

        // The caller that wins the flag compiles the statement once and keeps it. A caller that
        // finds it in use gets a fresh statement that is never cached.
        if (this.inUse.compareAndSet(false, true)) {
            if (this.cachedStatement == null) {
                String query = this.createQuery();

                AppDatabase database = this.database;
                database.assertNotMainThread();
                database.assertNotSuspendingTransaction();

                b_2 db = database.openHelper.i();
                SQLiteDatabase sqLite = (SQLiteDatabase) db.v;

                SQLiteStatement compiled = sqLite.compileStatement(query);
                statement = new f_2(compiled);
                this.cachedStatement = statement;
            }

            statement = this.cachedStatement;
        } else {
            String query = this.createQuery();

            AppDatabase database = this.database;
            database.assertNotMainThread();
            database.assertNotSuspendingTransaction();

            b_2 db = database.openHelper.i();
            SQLiteDatabase sqLite = (SQLiteDatabase) db.v;

            SQLiteStatement compiled = sqLite.compileStatement(query);
            statement = new f_2(compiled);
        }

        return statement;
    }

    public abstract String createQuery();

    public final void release(f_2 statement) {
        // Only the cached statement clears the flag; returning an uncached one leaves it
        // unchanged.
        if (statement == this.cachedStatement) {
            this.inUse.set(false);
        }
    }
}
