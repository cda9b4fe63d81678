// Stands in for Crashlytics' fatal-exception writing task (nothing is written here).
package crash;

import core.SettingsSource;

import java.util.concurrent.Callable;

public class CrashTask implements Callable<Object> {
    public CrashTask(CrashController controller, long timestamp, Throwable error, Thread thread, SettingsSource settings) {
    }

    @Override
    public Object call() {
        return null;
    }
}
