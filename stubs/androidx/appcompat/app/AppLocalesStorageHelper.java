// Stand-in for androidx.appcompat.app.AppLocalesStorageHelper (AndroidX appcompat): only its SerialExecutor,
// which runs the next queued task once the one before has finished.
package androidx.appcompat.app;

public final class AppLocalesStorageHelper {
    private AppLocalesStorageHelper() {
    }

    public abstract static class SerialExecutor {
        public abstract void scheduleNext();
    }
}
