// Stands in for androidx.privacysandbox.ads' MeasurementManager as compiled code calls it (continuation last, typed Object
// so Kotlin callers see plain functions).
package app.uri.coroutines;

import android.net.Uri;
import android.view.InputEvent;

public abstract class UriSource {
    public abstract Object query(Object continuation);

    public abstract Object submit(Uri uri, Object continuation);

    public abstract Object submitWithEvent(Uri uri, InputEvent event, Object continuation);
}
