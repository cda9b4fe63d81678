// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX appcompat): the support action bar is
// the framework action bar (Activity.setActionBar with the toolbar, or the theme's own bar), wrapped in
// the ActionBar stand-in. As with AppCompat, a toolbar can be set only when the theme has no action bar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;

public class AppCompatActivity extends FragmentActivity {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();

    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // A new wrapper comes back on every call, while AppCompat keeps and returns one instance.
        return bar == null ? null : new ActionBar(bar);
    }
}
