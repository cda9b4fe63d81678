// Helper for the B4 coroutine stand-ins: the raw failure form of a kotlin.Result that compiled coroutine code passes
// (the stdlib's createFailure, reachable from Java).
package B4;

final class RawResult {
    private RawResult() {
    }

    static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
