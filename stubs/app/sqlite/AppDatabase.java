// Stands in for Room's RoomDatabase (only what SharedSQLiteStatement uses: the thread checks and the open helper).
package app.sqlite;

import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class AppDatabase {
    public SupportSQLiteOpenHelper openHelper;

    public void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /**
     * Checks nothing; Room's version throws inside a suspending transaction.
     */
    public void assertNotSuspendingTransaction() {
    }
}
