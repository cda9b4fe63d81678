// Stand-in for Google Mobile Ads' executors: work runs on the main looper.
package adutil;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AdExecutors {
    private static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);
    public static final Executor defaultExecutor = MAIN;
    public static final Executor backgroundExecutor = MAIN;
    public static final Executor background = MAIN;

    private AdExecutors() {}
}
