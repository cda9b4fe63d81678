// Stands in for AppCompat's wrapped Window.Callback (panel callbacks with the menu model).
package delegate;

import android.view.View;

import menu.MenuModel;

public interface WindowCallback {
    void onPanelClosed(int featureId, MenuModel menu);

    boolean onPreparePanel(int featureId, View view, MenuModel menu);

    boolean onMenuOpened(int featureId, MenuModel menu);
}
