// Stands in for datatransport's SQLiteEventStore (only the members the inlined callbacks use).
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class SQLiteEventStore {
    public EventStoreConfig config;

    public abstract SQLiteDatabase getDb();

    public abstract ArrayList loadEvents(SQLiteDatabase db, TransportContext transportContext, int limit);

    public abstract void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource);

    /** "(1,2,3)" */
    public static String toIdList(Iterable ids) {
        StringBuilder builder = new StringBuilder("(");
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            builder.append(((PersistedEvent) iterator.next()).id);
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        builder.append(')');
        return builder.toString();
    }

    public interface Function {
        Object apply(Object argument);
    }

    public static class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
