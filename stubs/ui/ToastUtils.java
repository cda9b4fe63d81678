// Stand-in for ui.ToastUtils, an obfuscated name of androidx.appcompat.app.ActionBar (appcompat):
// setupDisplay = hide the title, setHomeEnabled = home-as-up.
package ui;

import androidx.appcompat.app.ActionBar;

public class ToastUtils extends ActionBar {
    public ToastUtils(android.app.ActionBar bar) {
        super(bar);
    }

    public final void setupDisplay() {
        setDisplayShowTitleEnabled(false);
    }

    public final void setHomeEnabled(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }
}
