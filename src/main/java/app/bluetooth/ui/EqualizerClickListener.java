/*
 * Dispatches clicks on the equalizer screen's toolbar and preset controls by the action code fixed
 * at construction. Action 0 goes back, action 1 opens a rename dialog, action 2 shows the preset
 * panel unless no presets are saved, and any other action is the panel's close control. The two
 * panel branches share the activity's slideDown flag: each sets it just before calling slideUpDown
 * on the shared presetLayout, false for action 2 and true for the close branch.
 */
package app.bluetooth.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.DialogActionClickListener;
import app.ui2.DialogDismissClickListener;
import app.util.ToastUtils;

import com.example.starappsbluetothapplication.activities.MyEqualizerActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EqualizerClickListener implements View.OnClickListener {
    // Selects which button of the screen this listener serves
    public final int action;
    /**
     * The screen whose title, presets and slide state these branches read and change.
     */
    public final MyEqualizerActivity activity;

    public EqualizerClickListener(MyEqualizerActivity myEqualizerActivity, int i) {
        this.action = i;
        this.activity = myEqualizerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final MyEqualizerActivity myEqualizerActivity = this.activity;
        switch (this.action) {
            case 0:
                RelativeLayout layoutOnBack = MyEqualizerActivity.presetLayout;
                Intrinsics.checkNotNullParameter(myEqualizerActivity, "this$0");
                myEqualizerActivity.onBackPressed();
                return;
            case 1:
                RelativeLayout layoutOnRename = MyEqualizerActivity.presetLayout;
                Intrinsics.checkNotNullParameter(myEqualizerActivity, "this$0");
                // The dialog uses a fixed theme and layout resource, and its text field and two
                // buttons are looked up by id in that layout, so the layout must contain all
                // three.
                Dialog dialog = new Dialog(myEqualizerActivity, 2131952375);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(2131492947);
                EditText editText = dialog.findViewById(2131296539);
                Button yesButton = dialog.findViewById(2131296533);
                Button cancelButton = dialog.findViewById(2131296532);
                TextView textView = myEqualizerActivity.titleTextView;
                Intrinsics.checkNotNull(textView);
                // When the title is still the default "Equalizer" the field stays empty; any other
                // title is copied in for editing.
                if (!Intrinsics.areEqual(textView.getText().toString(), "Equalizer")) {
                    TextView textView2 = myEqualizerActivity.titleTextView;
                    Intrinsics.checkNotNull(textView2);
                    editText.setText(textView2.getText().toString());
                }
                // Both buttons get their handlers before show, so the dialog never appears without
                // them.
                yesButton.setOnClickListener(new DialogActionClickListener(editText, myEqualizerActivity, dialog, 2));
                cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 4));
                dialog.show();
                return;
            case 2:
                RelativeLayout layoutOnPresets = MyEqualizerActivity.presetLayout;
                Intrinsics.checkNotNullParameter(myEqualizerActivity, "this$0");
                view.startAnimation(myEqualizerActivity.clickAnimation);
                ArrayList arrayList = myEqualizerActivity.savedPresets;
                // savedPresets must be non-null; an empty list shows a toast and leaves the panel
                // and slideDown unchanged.
                Intrinsics.checkNotNull(arrayList);
                if (arrayList.isEmpty()) {
                    ToastUtils.showToast(myEqualizerActivity, "No preset available!");
                    return;
                } else {
                    myEqualizerActivity.slideDown = false;
                    myEqualizerActivity.slideUpDown(MyEqualizerActivity.presetLayout);
                    return;
                }
            default:
                RelativeLayout layoutOnClose = MyEqualizerActivity.presetLayout;
                Intrinsics.checkNotNullParameter(myEqualizerActivity, "this$0");
                view.startAnimation(myEqualizerActivity.clickAnimation);
                // Set to true here and to false in action 2, so slideUpDown gets a different value
                // of this flag from each branch.
                myEqualizerActivity.slideDown = true;
                myEqualizerActivity.slideUpDown(MyEqualizerActivity.presetLayout);
                return;
        }
    }
}
