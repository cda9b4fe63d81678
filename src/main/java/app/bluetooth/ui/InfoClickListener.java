/*
 * Handles the info screen's buttons by action code: sharing a store link through the system
 * chooser, opening that link, or opening the privacy policy screen. For the first two, the link is
 * AppLinks.storeLinkPrefix followed by the app's own package name. Exceptions in the share and
 * open branches are caught and printed, so a click that cannot be served shows nothing to the
 * user.
 */
package app.bluetooth.ui;

import android.content.Intent;
import android.view.View;

import app.config.AppLinks;
import app.util.ToastUtils;

import com.example.starappsbluetothapplication.activities.MyInfoActivity;
import com.example.starappsbluetothapplication.activities.MyPrivacyPolicyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InfoClickListener implements View.OnClickListener {
    // 0: share the app, 1: open the app's store page, otherwise privacy policy
    public final int action;
    public final MyInfoActivity activity;

    public InfoClickListener(MyInfoActivity myInfoActivity, int i) {
        this.action = i;
        this.activity = myInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final MyInfoActivity myInfoActivity = this.activity;
        switch (this.action) {
            case 0:
                int stateOnShare = MyInfoActivity.companionState;
                Intrinsics.checkNotNullParameter(myInfoActivity, "this$0");
                try {
                    // The subject is a string resource plus " :"; the body repeats the subject,
                    // adds a newline, then the link, so a resource "X" gives the subject "X :" and
                    // a body of "X :", a newline, the prefix and the package name.
                    String string = myInfoActivity.getString(2131886109) + " :";
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", string);
                    AppLinks.Companion.getClass();
                    intent.putExtra("android.intent.extra.TEXT", string + "\n" + AppLinks.storeLinkPrefix + myInfoActivity.getPackageName());
                    // createChooser makes the system show an app picker on each share instead of
                    // going straight to a default target.
                    myInfoActivity.startActivity(Intent.createChooser(intent, "Share via"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                int stateOnRate = MyInfoActivity.companionState;
                Intrinsics.checkNotNullParameter(myInfoActivity, "this$0");
                try {
                    AppLinks.Companion.getClass();
                    // Any exception thrown while opening the link is caught below and only
                    // printed.
                    ToastUtils.openLink(myInfoActivity, AppLinks.storeLinkPrefix + myInfoActivity.getPackageName());
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                int stateOnPrivacy = MyInfoActivity.companionState;
                Intrinsics.checkNotNullParameter(myInfoActivity, "this$0");
                // This branch has no try, so an exception while starting the privacy screen is not
                // caught here.
                myInfoActivity.startActivity(new Intent(myInfoActivity, MyPrivacyPolicyActivity.class));
                return;
        }
    }
}
