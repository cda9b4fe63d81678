// Stand-in for base.Notifier, an obfuscated name of androidx.appcompat.app.AppCompatActivity (appcompat);
// it is also a g.h, and its support action bar is the ui.ToastUtils-named ActionBar.
package base;

import ui.ToastUtils;

public class Notifier extends g.h {

    @Override
    public ToastUtils getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ToastUtils(bar);
    }
}
