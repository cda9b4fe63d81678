// Stands in for Firebase components' LazySet (R8 name K3.o_2): a = unresolved providers, b = resolved values.
package K3;

import g4.b_2;
import java.util.HashSet;
import java.util.Set;

public class o_2 {
    public final Set<b_2> a = new HashSet<>();
    public Set<Object> b;
}
