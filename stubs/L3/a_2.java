// Stands in for Firebase's CustomThreadFactory (R8 name L3.a_2): c = thread priority, d = StrictMode thread policy.
package L3;

import android.os.StrictMode;

public class a_2 {
    public int c;
    public StrictMode.ThreadPolicy d;
}
