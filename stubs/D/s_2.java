// Stand-in for D.s_2, an obfuscated NotificationCompat.Style of AndroidX core, built as s_2(0): the
// decorated custom-view style (the system frame around the builder's custom content view).
package D;

import android.app.Notification;

public class s_2 {
    public s_2(int kind) {
    }

    /** The framework style this stands for. */
    public Notification.Style toFrameworkStyle() {
        return new Notification.DecoratedCustomViewStyle();
    }
}
