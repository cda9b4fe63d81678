// Stand-in for g.h, the obfuscated name of androidx.appcompat.app.AppCompatActivity (appcompat):
// t = setSupportActionBar, k = getSupportActionBar; on that bar V = hide the title, U = home-as-up.
package g;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class h extends AppCompatActivity {

    /** The activity's lifecycle registry (u.a(observer) = addObserver). */
    public final LifecycleObservers u = new LifecycleObservers();

    public final void t(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final SupportActionBar k() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new SupportActionBar(bar);
    }

    /** The support action bar under its obfuscated member names. */
    public static class SupportActionBar extends ActionBar {
        public SupportActionBar(android.app.ActionBar bar) {
            super(bar);
        }

        /** setDisplayShowTitleEnabled(false). */
        public final void V() {
            setDisplayShowTitleEnabled(false);
        }

        /** setDisplayHomeAsUpEnabled(b). */
        public final void U(boolean showHomeAsUp) {
            setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        /** setDisplayHomeAsUpEnabled(true). */
        public final void showHomeAsUp() {
            setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Holds the observers added to the activity's lifecycle. */
    public static final class LifecycleObservers {
        public final java.util.List<Object> observers = new java.util.ArrayList<>();

        public final void a(Object observer) {
            observers.add(observer);
        }
    }
}
