// Helper for the coroutine base-class stand-ins in ContinuationImpls.kt: the raw failure form of a kotlin.Result
// that compiled coroutine code passes (the stdlib's createFailure, reachable from Java).
package coroutines;

final class RawResult {
    private RawResult() {
    }

    static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
