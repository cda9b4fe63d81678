// Stands in for datatransport's context instance factory (made from the application context).
package core;

import android.content.Context;

public class ContextFactory {
    public ContextFactory(Context context) {
    }
}
