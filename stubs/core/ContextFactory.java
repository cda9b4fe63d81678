// Stands in for datatransport's context instance factory (holds the application context).
package core;

import android.content.Context;

public class ContextFactory {
    public final Context context;

    public ContextFactory(Context context) {
        this.context = context;
    }
}
