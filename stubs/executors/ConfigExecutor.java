// Stand-in for Firebase's direct executor (runs work on the calling thread).
package executors;

import java.util.concurrent.Executor;

public final class ConfigExecutor {
    public static final Executor INSTANCE = Runnable::run;

    private ConfigExecutor() {}
}
