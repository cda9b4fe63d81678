// Stands in for androidx.core.os's ContinuationOutcomeReceiver: resumes the continuation with the result or the error.
package app.receiver;

import android.os.OutcomeReceiver;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ContinuationResultReceiver<R, E extends Throwable> implements OutcomeReceiver<R, E> {
    public final Continuation<? super R> continuation;

    public ContinuationResultReceiver(Continuation<? super R> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(R result) {
        // Resumes on each call; androidx's receiver resumes only once.
        continuation.resumeWith(result);
    }

    @Override
    public void onError(E error) {
        continuation.resumeWith(ResultKt.createFailure(error));
    }
}
