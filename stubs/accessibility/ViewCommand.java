// Stands in for androidx.core's AccessibilityViewCommand (as DrawerLayout's close action uses it).
package accessibility;

import android.view.View;

public interface ViewCommand {
    /**
     * Takes only the view, while AccessibilityViewCommand's perform also takes command arguments.
     */
    boolean closeDrawerFor(View view);
}
