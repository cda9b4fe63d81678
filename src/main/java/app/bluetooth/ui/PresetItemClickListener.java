/*
 * Applies a saved preset when a row in the preset list is clicked. The row position picks a row of
 * tbl_preset, whose effect flags, strengths and five band levels are pushed first into the
 * screen's switches and seek bars, then into the audio effects, creating any missing BassBoost,
 * Virtualizer or LoudnessEnhancer. The equalizer then either switches to the built-in preset at
 * selectedPresetIndex or receives the five saved levels scaled into its band range. Finally
 * slideDown is set and slideUpDown is called on the shared presetLayout. An
 * IllegalArgumentException, IllegalStateException or UnsupportedOperationException stops the
 * remaining steps and is only printed.
 */
package app.bluetooth.ui;

import android.content.Context;
import android.database.Cursor;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.storage.BluetoothDbHelper;

import com.example.starappsbluetothapplication.activities.MyEqualizerActivity;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import me.tankery.lib.circularseekbar.CircularSeekBar;

public final class PresetItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The screen whose database helper, controls and audio effects this listener rewrites on each
     * click.
     */
    public final MyEqualizerActivity activity;

    public PresetItemClickListener(MyEqualizerActivity myEqualizerActivity) {
        this.activity = myEqualizerActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        RelativeLayout relativeLayout = MyEqualizerActivity.presetLayout;
        MyEqualizerActivity myEqualizerActivity = this.activity;
        Intrinsics.checkNotNullParameter(myEqualizerActivity, "this$0");
        // Indexes 0 to 4 of this array are read below, so it must hold five band bars.
        VerticalSeekBar[] verticalSeekBarArr = myEqualizerActivity.bandSeekBars;
        try {
            Context applicationContext = myEqualizerActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            // Each click creates a new BluetoothDbHelper and stores it on the activity, replacing
            // the previous one, which is closed first.
            if (myEqualizerActivity.dbHelper != null) {
                myEqualizerActivity.dbHelper.close();
            }
            myEqualizerActivity.dbHelper = new BluetoothDbHelper(applicationContext, 1);
            // With no ORDER BY, the adapter position is matched against rows in the order SQLite
            // returns them.
            Cursor cursor = myEqualizerActivity.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM tbl_preset", null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            // The result of moveToPosition is not checked, so position must be below the row count
            // for the reads below to succeed.
            cursor.moveToPosition(position);
            // Columns: effect switches (2-4), effect strengths (5-7), band levels in percent (8-12)
            int bassOn = cursor.getInt(2);
            int virtualizerOn = cursor.getInt(3);
            int loudnessOn = cursor.getInt(4);
            int bassStrength = cursor.getInt(5);
            int virtualizerStrength = cursor.getInt(6);
            int loudnessGain = cursor.getInt(7);
            int band1 = cursor.getInt(8);
            int band2 = cursor.getInt(9);
            int band3 = cursor.getInt(10);
            int band4 = cursor.getInt(11);
            int band5 = cursor.getInt(12);
            // Every value is copied out first so the cursor can be closed before the UI and
            // effects are touched.
            cursor.close();
            Switch equalizerSwitch = myEqualizerActivity.equalizerSwitch;
            Intrinsics.checkNotNull(equalizerSwitch);
            // Applying a preset turns the main equalizer switch on and updates the status text
            // when it was off; a switch that is already checked is left as it is.
            if (!equalizerSwitch.isChecked()) {
                Switch equalizerSwitch2 = myEqualizerActivity.equalizerSwitch;
                Intrinsics.checkNotNull(equalizerSwitch2);
                equalizerSwitch2.setChecked(true);
                TextView textView = myEqualizerActivity.statusText;
                Intrinsics.checkNotNull(textView);
                textView.setText(myEqualizerActivity.getResources().getString(2131886275));
            }
            // Each flag is compared with 1 exactly, so any other stored value unchecks its switch.
            if (bassOn == 1) {
                Switch bassSwitch = myEqualizerActivity.bassSwitch;
                Intrinsics.checkNotNull(bassSwitch);
                bassSwitch.setChecked(true);
            } else {
                Switch bassSwitch2 = myEqualizerActivity.bassSwitch;
                Intrinsics.checkNotNull(bassSwitch2);
                bassSwitch2.setChecked(false);
            }
            if (loudnessOn == 1) {
                Switch loudnessSwitch = myEqualizerActivity.loudnessSwitch;
                Intrinsics.checkNotNull(loudnessSwitch);
                loudnessSwitch.setChecked(true);
            } else {
                Switch loudnessSwitch2 = myEqualizerActivity.loudnessSwitch;
                Intrinsics.checkNotNull(loudnessSwitch2);
                loudnessSwitch2.setChecked(false);
            }
            if (virtualizerOn == 1) {
                Switch virtualizerSwitch = myEqualizerActivity.virtualizerSwitch;
                Intrinsics.checkNotNull(virtualizerSwitch);
                virtualizerSwitch.setChecked(true);
            } else {
                Switch virtualizerSwitch2 = myEqualizerActivity.virtualizerSwitch;
                Intrinsics.checkNotNull(virtualizerSwitch2);
                virtualizerSwitch2.setChecked(false);
            }
            // The seek bars take the raw stored values before the effects are updated, so the
            // controls show the preset even if effect setup fails below.
            CircularSeekBar circularSeekBar = myEqualizerActivity.bassSeekBar;
            Intrinsics.checkNotNull(circularSeekBar);
            circularSeekBar.setProgress(bassStrength);
            CircularSeekBar circularSeekBar2 = myEqualizerActivity.loudnessSeekBar;
            Intrinsics.checkNotNull(circularSeekBar2);
            circularSeekBar2.setProgress(loudnessGain);
            CircularSeekBar circularSeekBar3 = myEqualizerActivity.virtualizerSeekBar;
            Intrinsics.checkNotNull(circularSeekBar3);
            circularSeekBar3.setProgress(virtualizerStrength);
            VerticalSeekBar verticalSeekBar = verticalSeekBarArr[0];
            Intrinsics.checkNotNull(verticalSeekBar);
            verticalSeekBar.setProgress(band1);
            VerticalSeekBar verticalSeekBar2 = verticalSeekBarArr[1];
            Intrinsics.checkNotNull(verticalSeekBar2);
            verticalSeekBar2.setProgress(band2);
            VerticalSeekBar verticalSeekBar3 = verticalSeekBarArr[2];
            Intrinsics.checkNotNull(verticalSeekBar3);
            verticalSeekBar3.setProgress(band3);
            VerticalSeekBar verticalSeekBar4 = verticalSeekBarArr[3];
            Intrinsics.checkNotNull(verticalSeekBar4);
            verticalSeekBar4.setProgress(band4);
            VerticalSeekBar verticalSeekBar5 = verticalSeekBarArr[4];
            Intrinsics.checkNotNull(verticalSeekBar5);
            verticalSeekBar5.setProgress(band5);
            // This inner try catches any Throwable, so an effect that cannot be created or
            // configured does not stop the equalizer step that follows.
            try {
                BassBoost bassBoost = myEqualizerActivity.bassBoost;
                if (bassBoost != null) {
                    // Strength is narrowed to short, so a stored value outside the short range
                    // would wrap.
                    bassBoost.setStrength((short) bassStrength);
                } else {
                    // A missing effect is created with priority 100 on audio session 0 and kept on
                    // the activity, so later clicks reuse it.
                    BassBoost bassBoost2 = new BassBoost(100, 0);
                    myEqualizerActivity.bassBoost = bassBoost2;
                    bassBoost2.setStrength((short) bassStrength);
                }
                Virtualizer virtualizer = myEqualizerActivity.virtualizer;
                if (virtualizer != null) {
                    virtualizer.setStrength((short) virtualizerStrength);
                } else {
                    Virtualizer virtualizer2 = new Virtualizer(100, 0);
                    myEqualizerActivity.virtualizer = virtualizer2;
                    virtualizer2.setStrength((short) virtualizerStrength);
                }
                LoudnessEnhancer loudnessEnhancer = myEqualizerActivity.loudnessEnhancer;
                if (loudnessEnhancer != null) {
                    loudnessEnhancer.setTargetGain(loudnessGain);
                } else {
                    // LoudnessEnhancer takes only the session id, and its target gain is passed as
                    // an int without narrowing.
                    LoudnessEnhancer loudnessEnhancer2 = new LoudnessEnhancer(0);
                    myEqualizerActivity.loudnessEnhancer = loudnessEnhancer2;
                    loudnessEnhancer2.setTargetGain(loudnessGain);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Every entry but the last is a built-in preset; the last one takes the saved band levels
            int presetIndex = myEqualizerActivity.selectedPresetIndex;
            ArrayList arrayList = myEqualizerActivity.equalizerPresets;
            Intrinsics.checkNotNull(arrayList);
            // Below the last entry, the equalizer uses the built-in preset at the activity's
            // selectedPresetIndex, not at the clicked position, and the row's band levels reach
            // only the seek bars.
            if (presetIndex != arrayList.size() - 1) {
                try {
                    Equalizer equalizer = myEqualizerActivity.equalizer;
                    Intrinsics.checkNotNull(equalizer);
                    // The index is narrowed to short and passed as the preset number.
                    equalizer.usePreset((short) myEqualizerActivity.selectedPresetIndex);
                } catch (Throwable th2) {
                    // If the built-in preset cannot be applied, the preset container is hidden (8
                    // is View.GONE) and the error is printed.
                    View view2 = myEqualizerActivity.presetContainer;
                    Intrinsics.checkNotNull(view2);
                    view2.setVisibility(8);
                    th2.printStackTrace();
                }
            } else {
                Equalizer equalizer2 = myEqualizerActivity.equalizer;
                short bandIndex0 = (short) 0;
                int minLevel0 = myEqualizerActivity.minBandLevel;
                Intrinsics.checkNotNull(equalizer2);
                // Maps a percentage from 0 to 100 onto the device's band range as min + (max -
                // min) * percent / 100 with integer division; for example min -1500, max 1500 and
                // 60 percent give -1500 + 3000 * 60 / 100 = 300.
                equalizer2.setBandLevel(bandIndex0, (short) (minLevel0 + (((myEqualizerActivity.maxBandLevel - minLevel0) * band1) / 100)));
                Equalizer equalizer3 = myEqualizerActivity.equalizer;
                short bandIndex1 = (short) 1;
                int minLevel1 = myEqualizerActivity.minBandLevel;
                Intrinsics.checkNotNull(equalizer3);
                // The second to fifth bands use the same formula with their own stored
                // percentages, re-reading minBandLevel and maxBandLevel each time.
                equalizer3.setBandLevel(bandIndex1, (short) (minLevel1 + (((myEqualizerActivity.maxBandLevel - minLevel1) * band2) / 100)));
                Equalizer equalizer4 = myEqualizerActivity.equalizer;
                short bandIndex2 = (short) 2;
                int minLevel2 = myEqualizerActivity.minBandLevel;
                Intrinsics.checkNotNull(equalizer4);
                equalizer4.setBandLevel(bandIndex2, (short) (minLevel2 + (((myEqualizerActivity.maxBandLevel - minLevel2) * band3) / 100)));
                Equalizer equalizer5 = myEqualizerActivity.equalizer;
                short bandIndex3 = (short) 3;
                int minLevel3 = myEqualizerActivity.minBandLevel;
                Intrinsics.checkNotNull(equalizer5);
                equalizer5.setBandLevel(bandIndex3, (short) (minLevel3 + (((myEqualizerActivity.maxBandLevel - minLevel3) * band4) / 100)));
                Equalizer equalizer6 = myEqualizerActivity.equalizer;
                short bandIndex4 = (short) 4;
                int minLevel4 = myEqualizerActivity.minBandLevel;
                Intrinsics.checkNotNull(equalizer6);
                equalizer6.setBandLevel(bandIndex4, (short) (minLevel4 + (((myEqualizerActivity.maxBandLevel - minLevel4) * band5) / 100)));
            }
            // Reached only if none of the three caught exception types was thrown above, so a
            // failed read or update leaves the preset panel as it was.
            myEqualizerActivity.slideDown = true;
            myEqualizerActivity.slideUpDown(MyEqualizerActivity.presetLayout);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        } catch (UnsupportedOperationException e3) {
            e3.printStackTrace();
        }
    }
}
