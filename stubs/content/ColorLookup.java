// Stands in for androidx.core's ContextCompat.getColor as inlined in AppCompat.
package content;

import android.content.Context;

public final class ColorLookup {
    private ColorLookup() {
    }

    public static int getColor(Context context, int id) {
        // Always calls Context.getColor, which needs API 23; ContextCompat falls back to
        // Resources.getColor below that.
        return context.getColor(id);
    }
}
