/*
 * Dialog button listener that runs one of two actions, chosen by the constructor that built it.
 * The text constructor shares a string through a system chooser, started from the ShareData's
 * activity. The permission constructor starts an intent for result from a TedPermissionActivity.
 * The kind field selects the branch in onClick, and target and source hold different types for
 * each kind.
 */
package app.ui3;

import android.content.DialogInterface;
import android.content.Intent;

import com.gun0912.tedpermission.TedPermissionActivity;

import app.async.App;

public final class ClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object source;

    public ClickAction(ShareData shareData, String text) {
        this.kind = 0;
        this.source = shareData;
        this.target = text;
    }

    public ClickAction(TedPermissionActivity tedPermissionActivity, Intent intent) {
        this.kind = 1;
        this.target = tedPermissionActivity;
        this.source = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only the constructors set kind, so it is 0 or 1, and 1 takes the default branch.
        switch (this.kind) {
            case 0:
                ShareData shareData = (ShareData) this.source;
                // getClass() throws NullPointerException here when source is null, so nothing is
                // built for a missing ShareData.
                shareData.getClass();
                SettingsCache settings = App.INSTANCE.settings;
                Intent chooser = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", (String) this.target), "Share via");
                SettingsCache.startActivity(shareData.activity, chooser);
                return;
            default:
                Intent intent = (Intent) this.source;
                ((TedPermissionActivity) this.target).startActivityForResult(intent, 30);
                return;
        }
    }
}
