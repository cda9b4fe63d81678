/*
 * Reacts to the three effect switches on the equalizer screen, with each instance bound to one
 * effect by its action code. Every branch first checks the activity's effectsReady flag and hands
 * off to onEffectsNotReady when it is false, leaving the effect untouched. Otherwise it enables or
 * disables the matching AudioEffect together with its seek bar and calls onEffectToggled. It then
 * calls onEffectSettingsChanged, so the effect state, the control state and the activity's
 * callbacks change in the same order on every toggle.
 */
package app.bluetooth.ui;

import android.media.audiofx.AudioEffect;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.example.starappsbluetothapplication.activities.MyEqualizerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EffectToggleListener implements CompoundButton.OnCheckedChangeListener {
    // 0: bass boost, 1: loudness enhancer, otherwise virtualizer
    public final int action;
    /**
     * The screen that owns the effects, switches and seek bars each branch changes.
     */
    public final MyEqualizerActivity activity;

    public EffectToggleListener(MyEqualizerActivity myEqualizerActivity, int i) {
        this.action = i;
        this.activity = myEqualizerActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MyEqualizerActivity myEqualizerActivity = this.activity;
        switch (this.action) {
            case 0:
                RelativeLayout layoutOnBass = MyEqualizerActivity.presetLayout;
                Intrinsics.checkNotNullParameter(myEqualizerActivity, "this$0");
                // While the flag is false none of the checkNotNull calls below are reached, so the
                // effects and seek bars are only dereferenced once the activity reports them
                // ready.
                if (!myEqualizerActivity.effectsReady) {
                    myEqualizerActivity.onEffectsNotReady();
                    return;
                }
                if (z) {
                    AudioEffect audioEffect = myEqualizerActivity.bassBoost;
                    // bassBoost and bassSeekBar must be non-null once effectsReady is true; a null
                    // here throws NullPointerException before the seek bar or callbacks are
                    // touched.
                    Intrinsics.checkNotNull(audioEffect);
                    audioEffect.setEnabled(true);
                    View view = myEqualizerActivity.bassSeekBar;
                    Intrinsics.checkNotNull(view);
                    // The seek bar follows the effect's enabled state, so its strength can be
                    // adjusted only while the effect is on.
                    view.setEnabled(true);
                    myEqualizerActivity.onEffectToggled();
                } else {
                    AudioEffect audioEffect2 = myEqualizerActivity.bassBoost;
                    Intrinsics.checkNotNull(audioEffect2);
                    audioEffect2.setEnabled(false);
                    View view2 = myEqualizerActivity.bassSeekBar;
                    Intrinsics.checkNotNull(view2);
                    view2.setEnabled(false);
                    myEqualizerActivity.onEffectToggled();
                }
                // Runs after either path, once per toggle, and always after onEffectToggled.
                myEqualizerActivity.onEffectSettingsChanged();
                return;
            case 1:
                RelativeLayout layoutOnLoudness = MyEqualizerActivity.presetLayout;
                Intrinsics.checkNotNullParameter(myEqualizerActivity, "this$0");
                if (!myEqualizerActivity.effectsReady) {
                    myEqualizerActivity.onEffectsNotReady();
                    return;
                }
                // Reads loudnessSwitch rather than the z argument, so the result follows that
                // switch's state whichever button raised the event.
                CompoundButton compoundButton2 = myEqualizerActivity.loudnessSwitch;
                Intrinsics.checkNotNull(compoundButton2);
                if (compoundButton2.isChecked()) {
                    AudioEffect audioEffect3 = myEqualizerActivity.loudnessEnhancer;
                    Intrinsics.checkNotNull(audioEffect3);
                    audioEffect3.setEnabled(true);
                    View view3 = myEqualizerActivity.loudnessSeekBar;
                    Intrinsics.checkNotNull(view3);
                    view3.setEnabled(true);
                    myEqualizerActivity.onEffectToggled();
                } else {
                    AudioEffect audioEffect4 = myEqualizerActivity.loudnessEnhancer;
                    Intrinsics.checkNotNull(audioEffect4);
                    audioEffect4.setEnabled(false);
                    View view4 = myEqualizerActivity.loudnessSeekBar;
                    Intrinsics.checkNotNull(view4);
                    view4.setEnabled(false);
                    myEqualizerActivity.onEffectToggled();
                }
                myEqualizerActivity.onEffectSettingsChanged();
                return;
            default:
                RelativeLayout layoutOnVirtualizer = MyEqualizerActivity.presetLayout;
                Intrinsics.checkNotNullParameter(myEqualizerActivity, "this$0");
                if (!myEqualizerActivity.effectsReady) {
                    myEqualizerActivity.onEffectsNotReady();
                    return;
                }
                // Like the loudness branch, this reads virtualizerSwitch instead of z to decide
                // between enabling and disabling.
                CompoundButton compoundButton3 = myEqualizerActivity.virtualizerSwitch;
                Intrinsics.checkNotNull(compoundButton3);
                if (compoundButton3.isChecked()) {
                    AudioEffect audioEffect5 = myEqualizerActivity.virtualizer;
                    Intrinsics.checkNotNull(audioEffect5);
                    audioEffect5.setEnabled(true);
                    View view5 = myEqualizerActivity.virtualizerSeekBar;
                    Intrinsics.checkNotNull(view5);
                    view5.setEnabled(true);
                    myEqualizerActivity.onEffectToggled();
                } else {
                    AudioEffect audioEffect6 = myEqualizerActivity.virtualizer;
                    Intrinsics.checkNotNull(audioEffect6);
                    audioEffect6.setEnabled(false);
                    View view6 = myEqualizerActivity.virtualizerSeekBar;
                    Intrinsics.checkNotNull(view6);
                    view6.setEnabled(false);
                    myEqualizerActivity.onEffectToggled();
                }
                myEqualizerActivity.onEffectSettingsChanged();
                return;
        }
    }
}
