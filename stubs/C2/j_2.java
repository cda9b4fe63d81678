// Stand-in for Play services' ApiException (R8 name C2.j_2).
package C2;

import com.google.android.gms.common.api.Status;

public class j_2 extends Exception {
    public j_2(Status status) {
        super(status.statusMessage);
    }
}
