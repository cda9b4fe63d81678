// Stands in for AppCompat's ViewUtils (cached computeFitSystemWindows lookup).
package widget;

import java.lang.reflect.Method;

public final class ViewUtil {
    public static boolean resolved;
    public static Method fitMethod;

    private ViewUtil() {
    }
}
