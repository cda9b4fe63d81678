/*
 * Pairs a start-screen activity with an integer mode, and both are set once in the constructor and
 * exposed as public final fields.
 */
package app.bluetooth.ui;

import com.example.starappsbluetothapplication.activities.MyStartActivity;

public final class ActivityHolder {

    public final int mode;
    public final MyStartActivity activity;

    public ActivityHolder(MyStartActivity myStartActivity, int i) {
        this.mode = i;
        this.activity = myStartActivity;
    }
}
