// Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons (internal in the stdlib): the real suspension marker.
package A4;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
