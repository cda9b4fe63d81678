/*
 * Opens one of two SQLite files and builds its schema according to mode. Mode 1 names the
 * bluetoothequalizer file, and every other mode names bluetooth_data.db. In onCreate, onOpen and
 * onUpgrade, mode 0 selects the log and trusted-device tables with write-ahead logging off, while
 * any other mode selects the tbl_preset table, which loadPresets reads back.
 */
package app.storage;

import app.presets.data.PresetEntry;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class BluetoothDbHelper extends SQLiteOpenHelper {
    /**
     * Set once in the constructor; it decides the file name, the schema, the open behaviour and
     * the upgrade handling.
     */
    public final int mode;

    public BluetoothDbHelper(Context context, int mode) {
        // The schema version is fixed at 1, and the cursor factory is null, so default cursors are
        // used.
        super(context, mode == 1 ? "bluetoothequalizer" : "bluetooth_data.db", null, 1);
        this.mode = mode;
    }

    private void skipVersionChange(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final void onOpen(SQLiteDatabase sqLiteDatabase) {
        switch (this.mode) {
            case 0:
                super.onOpen(sqLiteDatabase);
                // Turned off after the default open handling, each time the database is opened.
                sqLiteDatabase.disableWriteAheadLogging();
                return;
            default:
                super.onOpen(sqLiteDatabase);
                return;
        }
    }

    /**
     * Rows come back with the highest pos first. Each row becomes a Preset holding its position,
     * name and device id, and the list of them is returned.
     */
    public ArrayList<PresetEntry> loadPresets() {
        ArrayList<PresetEntry> arrayList = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // Try-with-resources closes the cursor, including when reading a row throws.
        try (Cursor cursor = readableDatabase.rawQuery("SELECT * FROM tbl_preset ORDER BY pos DESC", null)) {
            while (cursor.moveToNext()) {
                PresetEntry preset = new PresetEntry();
                preset.position = cursor.getInt(cursor.getColumnIndex("pos"));
                preset.name = cursor.getString(cursor.getColumnIndex("nama"));
                cursor.getInt(cursor.getColumnIndex("bbswitch"));
                cursor.getInt(cursor.getColumnIndex("virswitch"));
                cursor.getInt(cursor.getColumnIndex("loudswitch"));
                cursor.getInt(cursor.getColumnIndex("bbslider"));
                cursor.getInt(cursor.getColumnIndex("virslider"));
                cursor.getInt(cursor.getColumnIndex("loudslider"));
                cursor.getInt(cursor.getColumnIndex("slider0"));
                cursor.getInt(cursor.getColumnIndex("slider1"));
                cursor.getInt(cursor.getColumnIndex("slider2"));
                cursor.getInt(cursor.getColumnIndex("slider3"));
                cursor.getInt(cursor.getColumnIndex("slider4"));
                // device_id is a TEXT column, so it is read as a string just like nama.
                preset.deviceId = cursor.getString(cursor.getColumnIndex("device_id"));
                arrayList.add(preset);
            }
        }
        return arrayList;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (this.mode) {
            case 0:
                // Mode 0 keeps its tables and their data as they are on a version change.
                return;
            default:
                // Other modes drop tbl_preset and recreate it empty, losing every saved preset.
                db.execSQL("DROP TABLE IF EXISTS tbl_preset");
                onCreate(db);
                return;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        switch (this.mode) {
            case 0:
                // rowid is an explicit autoincrement primary key; event, date and time are all
                // stored as text.
                db.execSQL("create table logs_data (rowid integer primary key autoincrement, event varchar(1000),date varchar(100),time varchar(100));");
                db.execSQL("create table trusted_data (rowid integer primary key autoincrement, device_name varchar(100),device_mac varchar(100));");
                return;
            default:
                // Only the three switch columns default to 0; pos and the sliders have no default,
                // so inserts that omit them leave NULL.
                db.execSQL("CREATE TABLE tbl_preset (\n    pos INTEGER,\n    nama TEXT,\n    bbswitch INTEGER DEFAULT 0,\n    virswitch INTEGER DEFAULT 0,\n    loudswitch INTEGER DEFAULT 0,\n    bbslider INTEGER,\n    virslider INTEGER,\n    loudslider INTEGER,\n    slider0 INTEGER,\n    slider1 INTEGER,\n    slider2 INTEGER,\n    slider3 INTEGER,\n    slider4 INTEGER,\n    device_id TEXT\n)");
        }
    }
}
