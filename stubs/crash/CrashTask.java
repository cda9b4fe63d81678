// Stands in for Crashlytics' fatal-exception writing task (nothing is written here).
package crash;

import core.SettingsSource;

import java.util.concurrent.Callable;

public class CrashTask implements Callable<Object> {
    public final CrashController controller;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;
    public final SettingsSource settings;

    public CrashTask(CrashController controller, long timestamp, Throwable error, Thread thread, SettingsSource settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        return null;
    }
}
