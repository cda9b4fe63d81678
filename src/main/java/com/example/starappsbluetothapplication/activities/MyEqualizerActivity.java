/*
 * Builds the audio effects first, then restores the device's saved screen state onto views and
 * effects before any listener is attached, so the restore neither saves again nor flips the preset
 * to Custom. After that, band sliders, strength dials, switches and the spinner change the effects
 * live and write the whole state back through persistState, when a slider is released and again in
 * onPause. Band sliders work in percent of the equalizer's level range and strength dials in
 * 0..1000, and refreshEqualizer converts levels back to percent. refreshPresetList fills the
 * saved-preset panel from tbl_preset, and slideUpDown slides it in and out.
 */
package com.example.starappsbluetothapplication.activities;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.starappsbluetothapplication.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import java.util.ArrayList;

import app.bluetooth.ui.EffectToggleListener;
import app.bluetooth.ui.EqualizerClickListener;
import app.bluetooth.ui.EqualizerSwitchListener;
import app.bluetooth.ui.PresetItemClickListener;
import app.bluetooth.ui.VolumeSeekListener;
import app.presets.PresetAdapter;
import app.presets.data.PresetEntry;
import app.storage.BluetoothDbHelper;
import app.versions.WrappedDelegate;
import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * The equalizer of one device ("key" = its name, "ids" = its address): five bands, bass boost,
 * virtualizer and loudness on the global output mix (session 0), the built-in presets with a last
 * "Custom" entry, the media volume, and the presets saved in tbl_preset. The screen state is kept
 * per device in the "equalizer_state" preferences.
 */
public final class MyEqualizerActivity extends AppCompatActivity {
    /** The slide-up panel of saved presets. */
    public static RelativeLayout presetLayout;

    /**
     * Used as the preference key prefix when no "ids" extra arrives, so all such devices share one
     * saved state under keys like "000_on".
     */
    public String deviceId = "000";
    /**
     * True only when all four effects were created and the equalizer has at least as many bands as
     * there are sliders; every effect call is guarded by it.
     */
    public boolean effectsReady;
    public Equalizer equalizer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public LoudnessEnhancer loudnessEnhancer;
    /**
     * Band level range in millibels as the equalizer reports it, or -1500..1500 when it reports
     * none; whenever effectsReady is true, max is above min, which the division in
     * refreshEqualizer relies on.
     */
    public int minBandLevel;
    public int maxBandLevel;

    public TextView titleTextView;
    public TextView statusText;
    public Switch equalizerSwitch;
    public Switch bassSwitch;
    public Switch virtualizerSwitch;
    public Switch loudnessSwitch;
    public CircularSeekBar bassSeekBar;
    public CircularSeekBar virtualizerSeekBar;
    public CircularSeekBar loudnessSeekBar;
    public VerticalSeekBar[] bandSeekBars = new VerticalSeekBar[5];
    public View presetContainer;
    public Spinner presetSpinner;
    /** Built-in preset names; the last entry is "Custom" (the band levels set by hand). */
    public ArrayList<String> equalizerPresets = new ArrayList<>();
    /**
     * Index into equalizerPresets; the last index means Custom, where the band levels come from
     * the sliders rather than from a preset.
     */
    public int selectedPresetIndex;

    public Animation clickAnimation;
    public boolean slideDown = true;
    public BluetoothDbHelper dbHelper;
    /** Saved presets in the row order of "SELECT * FROM tbl_preset", which PresetItemClickListener reads. */
    public ArrayList<PresetEntry> savedPresets = new ArrayList<>();
    /** The highest pos stored so far; a new preset gets the next one. */
    public int presetCount;
    public PresetAdapter presetAdapter;
    public EqualizerSwitchListener equalizerSwitchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left);
        setContentView(R.layout.activity_my_equalizer);
        String name = getIntent().getStringExtra("key");
        String ids = getIntent().getStringExtra("ids");
        if (ids != null) {
            deviceId = ids;
        }
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_push);

        titleTextView = findViewById(R.id.eq_title);
        // Falls back to "Equalizer" when no "key" extra names the device.
        titleTextView.setText(name != null ? name : "Equalizer");
        statusText = findViewById(R.id.eq_status);
        equalizerSwitch = findViewById(R.id.eq_switch);
        bassSwitch = findViewById(R.id.eq_bass_switch);
        virtualizerSwitch = findViewById(R.id.eq_virtualizer_switch);
        loudnessSwitch = findViewById(R.id.eq_loudness_switch);
        bassSeekBar = findViewById(R.id.eq_bass_seek);
        virtualizerSeekBar = findViewById(R.id.eq_virtualizer_seek);
        loudnessSeekBar = findViewById(R.id.eq_loudness_seek);
        bandSeekBars[0] = findViewById(R.id.eq_band_0);
        bandSeekBars[1] = findViewById(R.id.eq_band_1);
        bandSeekBars[2] = findViewById(R.id.eq_band_2);
        bandSeekBars[3] = findViewById(R.id.eq_band_3);
        bandSeekBars[4] = findViewById(R.id.eq_band_4);
        presetContainer = findViewById(R.id.eq_preset_container);
        presetSpinner = findViewById(R.id.eq_preset_spinner);
        presetLayout = findViewById(R.id.eq_preset_layout);

        // The effects must exist before the spinner adapter is made, because createEffects fills
        // equalizerPresets.
        createEffects();

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, equalizerPresets);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(spinnerAdapter);
        for (int i = 0; i < bandSeekBars.length; i++) {
            // Band sliders are percent scales; restoreState and BandChangeListener convert them to
            // millibels.
            bandSeekBars[i].setMax(100);
        }
        // 0..1000 matches the strength range of BassBoost and Virtualizer; for LoudnessEnhancer
        // the same number is a target gain in millibels, so the top of the dial is 10 dB.
        bassSeekBar.setMax(1000f);
        virtualizerSeekBar.setMax(1000f);
        loudnessSeekBar.setMax(1000f);
        // The restore runs before the listeners below are attached, so setting switches and
        // sliders here changes nothing else and saves nothing.
        restoreState();

        for (int i = 0; i < bandSeekBars.length; i++) {
            bandSeekBars[i].setOnSeekBarChangeListener(new BandChangeListener(i));
        }
        CircularSeekBar.OnCircularSeekBarChangeListener strengthListener = new StrengthChangeListener();
        bassSeekBar.setOnSeekBarChangeListener(strengthListener);
        virtualizerSeekBar.setOnSeekBarChangeListener(strengthListener);
        loudnessSeekBar.setOnSeekBarChangeListener(strengthListener);
        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onPresetSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        equalizerSwitchListener = new EqualizerSwitchListener(this, new WrappedDelegate(this));
        equalizerSwitch.setOnCheckedChangeListener(equalizerSwitchListener);
        bassSwitch.setOnCheckedChangeListener(new EffectToggleListener(this, 0));
        loudnessSwitch.setOnCheckedChangeListener(new EffectToggleListener(this, 1));
        virtualizerSwitch.setOnCheckedChangeListener(new EffectToggleListener(this, 2));

        findViewById(R.id.eq_back).setOnClickListener(new EqualizerClickListener(this, 0));
        findViewById(R.id.eq_save).setOnClickListener(new EqualizerClickListener(this, 1));
        findViewById(R.id.eq_presets).setOnClickListener(new EqualizerClickListener(this, 2));
        findViewById(R.id.eq_close).setOnClickListener(new EqualizerClickListener(this, 3));

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        SeekBar volumeSeekBar = findViewById(R.id.eq_volume);
        // The volume slider maps directly onto the music stream, from 0 to the device's own
        // maximum step count.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(audioManager, 2));

        ListView presetList = findViewById(R.id.eq_preset_list);
        presetAdapter = new PresetAdapter(this, savedPresets);
        presetList.setAdapter(presetAdapter);
        presetList.setOnItemClickListener(new PresetItemClickListener(this));
        // Needs presetAdapter, so it comes last.
        refreshPresetList();
    }

    /** Creates the four effects on the output mix; any failure leaves the screen without effects. */
    private void createEffects() {
        try {
            // Priority 100 on audio session 0; an effect the device refuses throws here, and the
            // catch below leaves effectsReady false.
            equalizer = new Equalizer(100, 0);
            bassBoost = new BassBoost(100, 0);
            virtualizer = new Virtualizer(100, 0);
            loudnessEnhancer = new LoudnessEnhancer(0);
            short[] range = equalizer.getBandLevelRange();
            minBandLevel = range[0];
            maxBandLevel = range[1];
            // An effect that reports no level range (no audio HAL behind it) gets the usual ±15 dB.
            if (maxBandLevel <= minBandLevel) {
                minBandLevel = -1500;
                maxBandLevel = 1500;
            }
            for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
                equalizerPresets.add(equalizer.getPresetName(i));
            }
            // Five sliders need five bands; an equalizer with fewer leaves the screen without
            // effects rather than reaching for missing bands.
            effectsReady = equalizer.getNumberOfBands() >= bandSeekBars.length;
        } catch (Throwable t) {
            t.printStackTrace();
            effectsReady = false;
        }
        // Added outside the try, so Custom is always the last entry, even when creation failed and
        // it is the only one.
        equalizerPresets.add("Custom");
    }

    private SharedPreferences statePreferences() {
        return getSharedPreferences("equalizer_state", MODE_PRIVATE);
    }

    /** Puts the saved state of this device on the views and the effects (listeners not yet attached). */
    private void restoreState() {
        SharedPreferences prefs = statePreferences();
        String p = deviceId + "_";
        // A saved "on" is ignored when the effects are unavailable, so the switch and sliders open
        // disabled.
        boolean on = prefs.getBoolean(p + "on", false) && effectsReady;
        // Clamped to the list the device offers now. Example: a saved 7 with five presets plus
        // Custom (size 6) becomes 5, which is Custom; with no saved value, Custom is used.
        selectedPresetIndex = Math.min(prefs.getInt(p + "preset", equalizerPresets.size() - 1), equalizerPresets.size() - 1);
        // false jumps to the entry without the selection animation.
        presetSpinner.setSelection(selectedPresetIndex, false);
        // A sub-effect counts as on only when the master switch is on as well.
        bassSwitch.setChecked(on && prefs.getBoolean(p + "bass_on", false));
        virtualizerSwitch.setChecked(on && prefs.getBoolean(p + "virtualizer_on", false));
        loudnessSwitch.setChecked(on && prefs.getBoolean(p + "loudness_on", false));
        bassSeekBar.setProgress(prefs.getInt(p + "bass", 0));
        virtualizerSeekBar.setProgress(prefs.getInt(p + "virtualizer", 0));
        loudnessSeekBar.setProgress(prefs.getInt(p + "loudness", 0));
        equalizerSwitch.setChecked(on);
        statusText.setText(on ? R.string.equalizer_on : R.string.equalizer_off);
        // The preset spinner and band sliders follow the master switch; each strength dial follows
        // its own switch.
        presetSpinner.setEnabled(on);
        bassSeekBar.setEnabled(bassSwitch.isChecked());
        virtualizerSeekBar.setEnabled(virtualizerSwitch.isChecked());
        loudnessSeekBar.setEnabled(loudnessSwitch.isChecked());
        for (VerticalSeekBar bar : bandSeekBars) {
            bar.setEnabled(on);
        }
        // Without effects only the views are restored, and the band sliders keep their saved
        // positions.
        if (!effectsReady) {
            return;
        }
        try {
            equalizer.setEnabled(on);
            bassBoost.setEnabled(bassSwitch.isChecked());
            virtualizer.setEnabled(virtualizerSwitch.isChecked());
            loudnessEnhancer.setEnabled(loudnessSwitch.isChecked());
            // Applies the restored dial positions as strengths.
            onEffectToggled();
            // A built-in preset sets all bands itself; Custom rebuilds them from the saved
            // percents instead.
            if (selectedPresetIndex != equalizerPresets.size() - 1) {
                equalizer.usePreset((short) selectedPresetIndex);
            } else {
                // A device seen for the first time starts flat (every band at the middle).
                for (int i = 0; i < bandSeekBars.length; i++) {
                    int percent = prefs.getInt(p + "band" + i, 50);
                    // Example with range -1500..1500: percent 50 gives 0, and percent 75 gives
                    // -1500 + 3000 * 75 / 100 = 750.
                    equalizer.setBandLevel((short) i, (short) (minBandLevel + (maxBandLevel - minBandLevel) * percent / 100));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Runs even after a failed effect call, and moves the sliders to whatever the equalizer
        // now holds, for example a preset's own levels.
        refreshEqualizer();
    }

    /** Saves the switches, strengths, preset and band positions of this device. */
    public final void persistState() {
        String p = deviceId + "_";
        SharedPreferences.Editor editor = statePreferences().edit();
        editor.putBoolean(p + "on", equalizerSwitch.isChecked());
        editor.putBoolean(p + "bass_on", bassSwitch.isChecked());
        editor.putBoolean(p + "virtualizer_on", virtualizerSwitch.isChecked());
        editor.putBoolean(p + "loudness_on", loudnessSwitch.isChecked());
        editor.putInt(p + "bass", (int) bassSeekBar.getProgress());
        editor.putInt(p + "virtualizer", (int) virtualizerSeekBar.getProgress());
        editor.putInt(p + "loudness", (int) loudnessSeekBar.getProgress());
        editor.putInt(p + "preset", selectedPresetIndex);
        for (int i = 0; i < bandSeekBars.length; i++) {
            editor.putInt(p + "band" + i, bandSeekBars[i].getProgress());
        }
        // apply writes in the background, so the UI thread does not wait for the disk.
        editor.apply();
    }

    /** Moves the band sliders to the equalizer's current levels, in percent of the level range. */
    public final void refreshEqualizer() {
        if (!effectsReady) {
            return;
        }
        for (int i = 0; i < bandSeekBars.length; i++) {
            int level = equalizer.getBandLevel((short) i);
            // Example with range -1500..1500: level 750 gives (750 + 1500) * 100 / 3000 = 75.
            bandSeekBars[i].setProgress((level - minBandLevel) * 100 / (maxBandLevel - minBandLevel));
        }
    }

    private void onPresetSelected(int position) {
        selectedPresetIndex = position;
        // Choosing Custom applies nothing and keeps the current band levels; only the index is
        // saved.
        if (effectsReady && position != equalizerPresets.size() - 1) {
            try {
                equalizer.usePreset((short) position);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            refreshEqualizer();
        }
        persistState();
    }

    /** Gives each effect the strength its slider shows. */
    public final void onEffectToggled() {
        if (!effectsReady) {
            return;
        }
        // The casts to short stay in range because the dials stop at 1000.
        bassBoost.setStrength((short) bassSeekBar.getProgress());
        virtualizer.setStrength((short) virtualizerSeekBar.getProgress());
        loudnessEnhancer.setTargetGain((int) loudnessSeekBar.getProgress());
    }

    public final void onEffectSettingsChanged() {
        persistState();
    }

    public final void onEffectsNotReady() {
        Toast.makeText(this, R.string.eq_not_available, Toast.LENGTH_SHORT).show();
    }

    /** The master switch was used without effects: tell so and put the switch back off. */
    public final void onEqualizerUnavailable() {
        onEffectsNotReady();
        // The listener is detached while the switch is reset, so setChecked(false) does not
        // re-enter it.
        equalizerSwitch.setOnCheckedChangeListener(null);
        equalizerSwitch.setChecked(false);
        equalizerSwitch.setOnCheckedChangeListener(equalizerSwitchListener);
    }

    /** Reloads the saved presets, in the same row order PresetItemClickListener reads them. */
    public final void refreshPresetList() {
        savedPresets.clear();
        // A new helper (version 1) is made on every refresh and kept in dbHelper.
        dbHelper = new BluetoothDbHelper(getApplicationContext(), 1);
        // try-with-resources closes the cursor even when getColumnIndexOrThrow throws for a
        // missing column.
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM tbl_preset", null)) {
            while (cursor.moveToNext()) {
                PresetEntry entry = new PresetEntry();
                entry.position = cursor.getInt(cursor.getColumnIndexOrThrow("pos"));
                entry.name = cursor.getString(cursor.getColumnIndexOrThrow("nama"));
                entry.deviceId = cursor.getString(cursor.getColumnIndexOrThrow("device_id"));
                savedPresets.add(entry);
                // presetCount is not reset along with the list, so it keeps the highest pos seen
                // since the activity started; for example, 4 stays 4 after the row with pos 4 is
                // deleted.
                presetCount = Math.max(presetCount, entry.position);
            }
        }
        presetAdapter.notifyDataSetChanged();
        // An emptied list closes an open panel; slideDown is forced so that the slide goes out of
        // view.
        if (savedPresets.isEmpty() && presetLayout.getVisibility() == View.VISIBLE) {
            slideDown = true;
            slideUpDown(presetLayout);
        }
    }

    /** Slides the panel out of view when slideDown is set, else into view. */
    public final void slideUpDown(RelativeLayout layout) {
        // The travel distance is the parent's height, so the panel starts or ends fully below its
        // parent.
        float height = ((View) layout.getParent()).getHeight();
        TranslateAnimation animation;
        if (slideDown) {
            animation = new TranslateAnimation(0f, 0f, 0f, height);
            layout.setVisibility(View.GONE);
        } else {
            animation = new TranslateAnimation(0f, 0f, height, 0f);
            layout.setVisibility(View.VISIBLE);
        }
        animation.setDuration(300);
        layout.startAnimation(animation);
    }

    /** What the screen shows when it is left (an applied saved preset too) is what it reopens with. */
    @Override
    protected void onPause() {
        super.onPause();
        persistState();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right);
    }

    /** A band slider moved by hand: set that band and switch the preset spinner to "Custom". */
    private final class BandChangeListener implements SeekBar.OnSeekBarChangeListener {
        private final int band;

        BandChangeListener(int band) {
            this.band = band;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser filters out the programmatic moves made by refreshEqualizer and
            // restoreState, which must not switch the spinner to Custom.
            if (!fromUser || !effectsReady) {
                return;
            }
            equalizer.setBandLevel((short) band, (short) (minBandLevel + (maxBandLevel - minBandLevel) * progress / 100));
            // A band set by hand means the bands no longer match a preset, so Custom is selected
            // and recorded at once.
            presetSpinner.setSelection(equalizerPresets.size() - 1);
            selectedPresetIndex = equalizerPresets.size() - 1;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Saves once per drag instead of on every step.
            persistState();
        }
    }

    /** A strength dial moved by hand: give its effect the new strength. */
    private final class StrengthChangeListener implements CircularSeekBar.OnCircularSeekBarChangeListener {
        @Override
        public void onProgressChanged(CircularSeekBar seekBar, float progress, boolean fromUser) {
            if (!fromUser || !effectsReady) {
                return;
            }
            // One listener serves all three dials, which are told apart by identity; anything that
            // is not the bass or virtualizer dial is taken as loudness.
            if (seekBar == bassSeekBar) {
                bassBoost.setStrength((short) progress);
            } else if (seekBar == virtualizerSeekBar) {
                virtualizer.setStrength((short) progress);
            } else {
                loudnessEnhancer.setTargetGain((int) progress);
            }
        }

        @Override
        public void onStartTrackingTouch(CircularSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(CircularSeekBar seekBar) {
            // Saved on release, like the band sliders.
            persistState();
        }
    }
}
