// Stands in for Firebase Remote Config's ConfigCacheClient (R8 name o4.b_2; c = the cached container task).
package o4;

import X2.t_2;

public class b_2 {
    public t_2 c;
}
