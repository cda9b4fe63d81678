// Stands in for Firebase Remote Config's ConfigCacheClient (R8 name o4.b_2; c = the cached container task).
package o4;

import com.google.android.gms.tasks.Task;

public class b_2 {
    public Task c;
}
