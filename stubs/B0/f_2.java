// Stands in for androidx.sqlite's FrameworkSQLiteStatement (wraps a framework SQLiteStatement).
package B0;

import android.database.sqlite.SQLiteStatement;

public class f_2 extends b_2 {
    public f_2(SQLiteStatement statement) {
        super(statement);
    }
}
