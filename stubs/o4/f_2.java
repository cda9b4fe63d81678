// Stands in for Firebase Remote Config's ConfigFetchHandler (R8 name o4.f_2; g = metadata, b = fetch continuation).
package o4;

import java.util.HashMap;

import X2.t_2;

public abstract class f_2 {
    public i g;

    public abstract t_2 b(t_2 task, long minimumFetchIntervalSeconds, HashMap customHeaders);
}
