// Stands in for Firebase Remote Config's ConfigFetchHandler (R8 name o4.f_2; g = metadata, b = fetch continuation).
package o4;

import java.util.HashMap;

import com.google.android.gms.tasks.Task;

public abstract class f_2 {
    public i g;

    public abstract Task b(Task task, long minimumFetchIntervalSeconds, HashMap customHeaders);
}
