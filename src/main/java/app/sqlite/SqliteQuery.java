/*
 * Pooled, reusable query that records positional arguments and binds them to a program when run.
 * obtain takes a pooled instance with enough capacity, or builds a new one, and sets its SQL and
 * argument count. The bind methods fill per-index slots, bindTo copies them in index order, and
 * release returns the instance to a shared pool keyed by capacity.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

public final class SqliteQuery implements SupportSQLiteQuery, Closeable {

    /**
     * Shared across threads and guarded by synchronizing on itself. It maps each capacity to one
     * idle instance.
     */
    public static final TreeMap pool = new TreeMap();
    public final double[] doubleArgs;
    public final String[] stringArgs;
    public final byte[][] blobArgs;
    public volatile String sql;
    public int argCount;
    public final int capacity;
    public final int[] bindTypes;
    public final long[] longArgs;

    /**
     * Each array holds capacity + 1 entries because bind indices start at 1; bindTo never reads slot 0.
     */
    public SqliteQuery(int i) {
        this.capacity = i;
        int i2 = i + 1;
        this.bindTypes = new int[i2];
        this.longArgs = new long[i2];
        this.doubleArgs = new double[i2];
        this.stringArgs = new String[i2];
        this.blobArgs = new byte[i2][];
    }

    public static SqliteQuery obtain(String str, int i) {
        TreeMap treeMap = pool;

        synchronized (treeMap) {
            // ceilingEntry picks the smallest idle instance whose capacity is at least i. With
            // capacities 3 and 8 pooled, a request for 5 gets the 8 and sets argCount to 5. Values
            // bound during earlier use stay in the arrays.
            Map.Entry e = pool.ceilingEntry(i);
            if (e != null) {
                treeMap.remove(e.getKey());
                SqliteQuery value = (SqliteQuery) e.getValue();
                value.sql = str;
                value.argCount = i;
                return value;
            }
        }
        SqliteQuery value = new SqliteQuery(i);
        value.sql = str;
        value.argCount = i;
        return value;
    }

    @Override
    public final void bindTo(FrameworkSQLiteProgram program) {
        for (int index = 1; index <= argCount; index++) {
            // The type codes are 1 null, 2 long, 3 double, 4 string and 5 blob. Any other code,
            // such as the initial 0, binds nothing.
            int type = bindTypes[index];
            if (type == 1) {
                program.bindNull(index);
            } else if (type == 2) {
                program.bindLong(index, longArgs[index]);
            } else if (type == 3) {
                double d = doubleArgs[index];
                ((SQLiteProgram) program.delegate).bindDouble(index, d);
            } else if (type == 4) {
                program.bindString(index, stringArgs[index]);
            } else if (type == 5) {
                program.bindBlob(index, blobArgs[index]);
            }
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final String getSql() {
        return sql;
    }

    public final void bindLong(int i, long j) {
        bindTypes[i] = 2;
        longArgs[i] = j;
    }

    public final void bindNull(int i) {
        bindTypes[i] = 1;
    }

    public final void bindString(String str, int i) {
        bindTypes[i] = 4;
        stringArgs[i] = str;
    }

    public final void release() {
        TreeMap treeMap = pool;
        synchronized (treeMap) {
            // A second instance with the same capacity replaces the first in the map.
            pool.put(Integer.valueOf(capacity), this);
            int size = pool.size();
            // Past 15 entries the pool is trimmed to 10 by removing the largest capacities first.
            // At 16 entries, i starts at 6 and six keys are removed.
            if (size > 15) {
                int i = size - 10;
                Iterator it = treeMap.descendingKeySet().iterator();
                while (true) {
                    int i2 = i - 1;
                    if (i <= 0) {
                        break;
                    }
                    it.next();
                    it.remove();
                    i = i2;
                }
            }
        }
    }
}
