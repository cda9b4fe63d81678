/*
 * Drives MyEqualizerActivity under Robolectric the way a user would: open() starts it with a
 * device name and address, clicks and synthetic touches move switches, bands and dials, and
 * assertions read both the widgets and the audio effect objects behind them. Presets go through
 * the save dialog and the slide-in panel, and presetRows() reads tbl_preset directly to check what
 * was stored. Each opened activity stays alive in controllers until reopen() tears it down, so a
 * later open() of the same address shows what the earlier one persisted.
 */
package com.example.starappsbluetothapplication.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.MyEqualizerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import app.presets.data.PresetEntry;
import app.storage.BluetoothDbHelper;

/**
 * The equalizer of one device: master and effect switches, bands, strengths, built-in presets,
 * volume, and the presets saved in tbl_preset (save, apply, delete), on Robolectric's audio effects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerHardware.class)
public class EqualizerScreenTest {
    /**
     * Bluetooth address passed as the device id; saved presets and per-device switch state are
     * keyed on it.
     */
    private static final String JBL = "00:11:22:33:44:55";

    private Application app;
    /**
     * Keyed by the activity instance so reopen() can find the controller and drive it through
     * pause, stop and destroy; activities never reopened simply stay live until the test ends.
     */
    private final Map<MyEqualizerActivity, ActivityController<MyEqualizerActivity>> controllers = new HashMap<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static shadow fields survive between tests, so a test that sets three bands or adds
        // built-in presets would otherwise leak into the next one.
        EqualizerHardware.presets = new String[0];
        EqualizerHardware.bands = 5;
    }

    // ---- job: the equalizer screen, saving a preset of this device ----

    @Test
    public void savePresetStoresItForThisDevice() {
        MyEqualizerActivity eq = open("JBL Flip", JBL);
        assertEquals("JBL Flip", text(eq, R.id.eq_title));
        // The master switch starts off and the band bars are disabled while it is off, so it is
        // turned on first for the drag to move band 0.
        eq.equalizerSwitch.performClick();
        dragBand(eq, 0, 0.8f);

        savePreset(eq, "Rock");

        assertEquals("Preset Rock saved successfully!", ShadowToast.getTextOfLatestToast());
        List<String> rows = presetRows();
        assertEquals(1, rows.size());
        // device, name, bass/virtualizer/loudness on, band 0 in percent
        assertEquals(JBL + "|Rock|1|1|1|80", rows.get(0));
        assertEquals(1, eq.savedPresets.size());
        assertEquals("Rock", eq.savedPresets.get(0).name);
    }

    // ---- the save dialog ----

    @Test
    public void saveDialogRefusesABlankNameAndReplacesAnExistingOne() {
        MyEqualizerActivity eq = open("JBL Flip", JBL);
        Dialog dialog = openSaveDialog(eq);
        // The device name is offered as the preset name.
        EditText name = dialog.findViewById(R.id.txt_msg);
        assertEquals("JBL Flip", name.getText().toString());
        // A name of only spaces counts as blank: the dialog stays open with an error on the field,
        // and no row is written.
        name.setText("   ");
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("This field is required!", name.getError().toString());
        assertTrue(dialog.isShowing());
        assertTrue(presetRows().isEmpty());

        // Cancel closes without saving.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(presetRows().isEmpty());

        // Saving the same name twice for the same device leaves one row in the table and one entry
        // in savedPresets.
        savePreset(eq, "Rock");
        savePreset(eq, "Rock");
        assertEquals(1, presetRows().size());
        assertEquals(1, eq.savedPresets.size());

        // Only the row of that name is replaced; the device's other presets stay.
        savePreset(eq, "Jazz");
        savePreset(eq, "Rock");
        // No switch or band was touched in this test, so both rows hold the defaults: effects 0
        // and band 0 at its midpoint 50.
        assertEquals(Arrays.asList(JBL + "|Jazz|0|0|0|50", JBL + "|Rock|0|0|0|50"), presetRows());
    }

    // ---- the saved-preset panel: apply and delete ----

    @Test
    public void tappingASavedPresetAppliesItAndClosesThePanel() {
        MyEqualizerActivity eq = open("JBL Flip", JBL);
        eq.equalizerSwitch.performClick();
        eq.loudnessSwitch.performClick();               // loudness off
        // Bass strength runs 0 to 1000, so half strength is 500.
        dragDial(eq.bassSeekBar, 0.5f, 1f);             // bottom of the dial: half strength
        dragBand(eq, 0, 0.8f);
        dragBand(eq, 4, 0.2f);
        savePreset(eq, "Rock");

        // Each value is changed away from what was saved, so every assertion after the tap shows
        // the preset restoring it.
        dragBand(eq, 0, 0.5f);
        // Touching the right of the dial sets a quarter strength, which differs from the saved
        // 500.
        dragDial(eq.bassSeekBar, 1f, 0.5f);
        eq.loudnessSwitch.performClick();
        eq.equalizerSwitch.performClick();              // everything off
        assertFalse(eq.bassSwitch.isChecked());
        assertEquals(50, eq.bandSeekBars[0].getProgress());

        ListView list = openPresetPanel(eq);
        list.performItemClick(list.getChildAt(0), 0, 0);

        assertTrue(eq.equalizerSwitch.isChecked());
        assertEquals("Equalizer is ON", eq.statusText.getText().toString());
        assertTrue(eq.bassSwitch.isChecked());
        assertTrue(eq.virtualizerSwitch.isChecked());
        assertFalse(eq.loudnessSwitch.isChecked());
        assertEquals(500, (int) eq.bassSeekBar.getProgress());
        assertEquals(500, eq.bassBoost.getRoundedStrength());
        assertEquals(80, eq.bandSeekBars[0].getProgress());
        // Band progress p in 0..100 maps to a level of -1500 + 30 * p: 80 gives 900 and 20 gives
        // -900.
        assertEquals(-1500 + 3000 * 80 / 100, eq.equalizer.getBandLevel((short) 0));
        assertEquals(-1500 + 3000 * 20 / 100, eq.equalizer.getBandLevel((short) 4));
        // presetLayout is a static field on the activity, so it is read without an instance.
        assertEquals(View.GONE, MyEqualizerActivity.presetLayout.getVisibility());

        // Leaving and coming back keeps the applied preset.
        reopen(eq);
        MyEqualizerActivity again = open("JBL Flip", JBL);
        assertEquals(80, again.bandSeekBars[0].getProgress());
        assertEquals(-1500 + 3000 * 80 / 100, again.equalizer.getBandLevel((short) 0));
        assertTrue(again.bassSwitch.isChecked());
    }

    @Test
    public void deletingAPresetAsksFirst() {
        MyEqualizerActivity eq = open("JBL Flip", JBL);
        savePreset(eq, "Rock");
        savePreset(eq, "Jazz");
        ListView list = openPresetPanel(eq);
        // Rock was saved first and is the first row in the panel.
        assertEquals(2, list.getChildCount());
        assertEquals("Rock", ((TextView) list.getChildAt(0).findViewById(R.id.preset_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.preset_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete Alert!", ((TextView) confirm.findViewById(R.id.txt_title)).getText().toString());
        // Cancel on the confirmation closes it and deletes nothing.
        confirm.findViewById(R.id.btn_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(2, presetRows().size());

        list.getChildAt(0).findViewById(R.id.preset_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("Rock deleted..!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, presetRows().size());
        assertEquals("Jazz", eq.savedPresets.get(0).name);
        // The panel stays open while the device still has a preset.
        assertEquals(View.VISIBLE, MyEqualizerActivity.presetLayout.getVisibility());

        // The last one gone, the empty panel slides away.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.preset_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(presetRows().isEmpty());
        assertEquals(View.GONE, MyEqualizerActivity.presetLayout.getVisibility());
    }

    @Test
    public void deletingAPresetLeavesOnlyItsOwnRowGone() {
        // A Rock for a second device, plus a lowercase rock for this one, shows that a delete
        // matches both the device id and the exact name.
        MyEqualizerActivity other = open("Pixel", "66:77:88:99:AA:BB");
        savePreset(other, "Rock");
        reopen(other);
        MyEqualizerActivity eq = open("JBL Flip", JBL);
        savePreset(eq, "Rock");
        savePreset(eq, "rock");
        ListView list = openPresetPanel(eq);
        // The row deleted is the one whose shown name is "Rock"; afterward the other device's Rock
        // and this device's rock remain.
        assertEquals("Rock", ((TextView) list.getChildAt(1).findViewById(R.id.preset_name)).getText().toString());

        list.getChildAt(1).findViewById(R.id.preset_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(Arrays.asList("66:77:88:99:AA:BB|Rock|0|0|0|50", JBL + "|rock|0|0|0|50"), presetRows());
    }

    @Test
    public void presetPanelOpensOnlyWithPresetsAndCloses() {
        MyEqualizerActivity eq = open("JBL Flip", JBL);
        // With no saved presets the panel refuses to open and shows a toast instead.
        eq.findViewById(R.id.eq_presets).performClick();
        assertEquals("No preset available!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, MyEqualizerActivity.presetLayout.getVisibility());

        savePreset(eq, "Rock");
        openPresetPanel(eq);
        eq.findViewById(R.id.eq_close).performClick();
        assertEquals(View.GONE, MyEqualizerActivity.presetLayout.getVisibility());

        // The back button finishes the activity.
        eq.findViewById(R.id.eq_back).performClick();
        assertTrue(eq.isFinishing());
    }

    // ---- switches, bands, presets, volume ----

    @Test
    public void masterSwitchTurnsEverythingOnAndOffAndIsKeptPerDevice() {
        MyEqualizerActivity eq = open("JBL Flip", JBL);
        assertFalse(eq.equalizerSwitch.isChecked());
        // The band bars are disabled while the master switch is off.
        assertFalse(eq.bandSeekBars[0].isEnabled());

        eq.equalizerSwitch.performClick();
        assertTrue(eq.equalizer.getEnabled());
        assertTrue(eq.bassSwitch.isChecked() && eq.virtualizerSwitch.isChecked() && eq.loudnessSwitch.isChecked());
        assertTrue(eq.bassBoost.getEnabled() && eq.virtualizer.getEnabled() && eq.loudnessEnhancer.getEnabled());
        assertTrue(eq.bandSeekBars[4].isEnabled());
        assertTrue(eq.presetSpinner.isEnabled());
        assertEquals("Equalizer is ON", eq.statusText.getText().toString());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // While the equalizer is on, notification 1 is posted on channel "Open" with the text ON;
        // turning it off cancels it.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Open", n.getChannelId());
        assertEquals("ON", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A bass switch of its own turns only bass boost and its dial off.
        eq.bassSwitch.performClick();
        assertFalse(eq.bassBoost.getEnabled());
        assertFalse(eq.bassSeekBar.isEnabled());
        assertTrue(eq.virtualizer.getEnabled());

        // The switch state persists per device, so a fresh activity for the same address restores
        // master on, bass off and loudness on.
        reopen(eq);
        MyEqualizerActivity same = open("JBL Flip", JBL);
        assertTrue(same.equalizerSwitch.isChecked());
        assertFalse(same.bassSwitch.isChecked());
        assertTrue(same.loudnessSwitch.isChecked());
        // Another device keeps its own (off) state.
        MyEqualizerActivity other = open("Car", "AA:AA:AA:AA:AA:AA");
        assertFalse(other.equalizerSwitch.isChecked());

        same.equalizerSwitch.performClick();
        assertFalse(same.equalizer.getEnabled());
        assertFalse(same.virtualizer.getEnabled() || same.loudnessEnhancer.getEnabled());
        assertFalse(same.bandSeekBars[0].isEnabled());
        assertEquals("Equalizer is OFF", same.statusText.getText().toString());
        assertNull(shadowOf(nm).getNotification(1));
    }

    @Test
    public void bandsDialsAndBuiltInPresetsDriveTheEffects() {
        // Two built-in presets plus "Custom" give three spinner entries, and "Custom" is the one
        // selected on opening.
        EqualizerHardware.presets = new String[] {"Normal", "Rock"};
        MyEqualizerActivity eq = open("JBL Flip", JBL);
        assertEquals(3, eq.presetSpinner.getCount());
        assertEquals("Custom", eq.presetSpinner.getSelectedItem());
        eq.equalizerSwitch.performClick();

        eq.presetSpinner.setSelection(1);
        // The spinner's selection callback is posted, not run at once, so the looper must idle
        // before the equalizer's preset is checked.
        idle();
        assertEquals(1, eq.equalizer.getCurrentPreset());

        // Moving a band by hand sets that band and goes back to "Custom".
        dragBand(eq, 2, 1f);
        idle();
        // The top of the bar is progress 100, which gives -1500 + 3000 = 1500, the highest level.
        assertEquals(1500, eq.equalizer.getBandLevel((short) 2));
        assertEquals("Custom", eq.presetSpinner.getSelectedItem());

        dragDial(eq.virtualizerSeekBar, 1f, 0.5f);       // right of the dial: a quarter
        // A quarter of the 0 to 1000 range is 250.
        assertEquals(250, eq.virtualizer.getRoundedStrength());
        dragDial(eq.loudnessSeekBar, 0.5f, 1f);
        // The bottom of the loudness dial gives half of the same 0 to 1000 scale, 500.
        assertEquals(500, (int) eq.loudnessEnhancer.getTargetGain());

        SeekBar volume = eq.findViewById(R.id.eq_volume);
        // The volume bar's progress is used as the STREAM_MUSIC index directly.
        volume.setProgress(3);
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void withoutAudioEffectsTheSwitchesOnlyWarn() {
        // With three bands rather than the five the screen and the slider0 to slider4 columns use,
        // the activity leaves effectsReady false.
        EqualizerHardware.bands = 3;
        MyEqualizerActivity eq = open("JBL Flip", JBL);
        assertFalse(eq.effectsReady);

        eq.equalizerSwitch.performClick();
        assertEquals(app.getString(R.string.eq_not_available), ShadowToast.getTextOfLatestToast());
        assertFalse(eq.equalizerSwitch.isChecked());
        assertFalse(eq.equalizer.getEnabled());

        // Clearing the toasts ensures the next assertion sees the bass switch's own warning, not
        // the one left by the master switch.
        ShadowToast.reset();
        eq.bassSwitch.performClick();
        assertEquals(app.getString(R.string.eq_not_available), ShadowToast.getTextOfLatestToast());
        assertFalse(eq.bassBoost.getEnabled());
    }

    // ---- job: the preset database ----

    @Test
    public void presetDatabaseIsBluetoothequalizerWithTblPreset() {
        // Version 1 is the same version presetRows() opens with, on the database file named
        // bluetoothequalizer.
        BluetoothDbHelper helper = new BluetoothDbHelper(app, 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertTrue(app.getDatabasePath("bluetoothequalizer").exists());
        try (Cursor c = db.rawQuery("SELECT * FROM tbl_preset", null)) {
            // PresetItemClickListener reads the columns by these positions.
            assertEquals(Arrays.asList("pos", "nama", "bbswitch", "virswitch", "loudswitch", "bbslider", "virslider",
                    "loudslider", "slider0", "slider1", "slider2", "slider3", "slider4", "device_id"),
                    Arrays.asList(c.getColumnNames()));
        }
        // Only pos, nama and device_id are set; every other column takes its default.
        ContentValues row = new ContentValues();
        row.put("pos", 1);
        row.put("nama", "Rock");
        row.put("device_id", JBL);
        db.insert("tbl_preset", null, row);
        try (Cursor c = db.rawQuery("SELECT bbswitch, virswitch, loudswitch FROM tbl_preset", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0) + c.getInt(1) + c.getInt(2));   // switches default to off
        }
        List<PresetEntry> presets = helper.loadPresets();
        assertEquals(1, presets.size());
        assertEquals("Rock", presets.get(0).name);
        assertEquals(JBL, presets.get(0).deviceId);

        // A new version starts the table afresh.
        helper.onUpgrade(db, 1, 2);
        assertTrue(presetRows().isEmpty());
    }

    // ---- helpers ----

    private MyEqualizerActivity open(String name, String id) {
        // The "key" extra carries the name shown as the title and offered as the preset name;
        // "ids" carries the address that presets and state are keyed on.
        Intent intent = new Intent(app, MyEqualizerActivity.class).putExtra("key", name).putExtra("ids", id);
        ActivityController<MyEqualizerActivity> controller =
                Robolectric.buildActivity(MyEqualizerActivity.class, intent).setup();
        controllers.put(controller.get(), controller);
        // Runs whatever the activity posted to the main looper while starting, advancing the clock
        // 50 ms.
        idle();
        return controller.get();
    }

    /** Leaves the screen (pause, stop, destroy), so the next open() starts it afresh. */
    private void reopen(MyEqualizerActivity eq) {
        // Removing the entry keeps a destroyed activity out of the map.
        controllers.remove(eq).pause().stop().destroy();
    }

    private static Dialog openSaveDialog(MyEqualizerActivity eq) {
        eq.findViewById(R.id.eq_save).performClick();
        // The save button opens a dialog, and the latest dialog is that one.
        return ShadowDialog.getLatestDialog();
    }

    private static void savePreset(MyEqualizerActivity eq, String name) {
        Dialog dialog = openSaveDialog(eq);
        ((EditText) dialog.findViewById(R.id.txt_msg)).setText(name);
        dialog.findViewById(R.id.btn_yes).performClick();
        // The dialog closes only when the name was accepted; a blank name keeps it open.
        assertFalse(dialog.isShowing());
    }

    private static ListView openPresetPanel(MyEqualizerActivity eq) {
        eq.findViewById(R.id.eq_presets).performClick();
        assertEquals(View.VISIBLE, MyEqualizerActivity.presetLayout.getVisibility());
        ListView list = eq.findViewById(R.id.eq_preset_list);
        // Builds the list's child views from its adapter without a layout pass, so getChildAt
        // works.
        shadowOf(list).populateItems();
        return list;
    }

    /** Drags band bar i to the given height (0 bottom, 1 top) and lets go. */
    private static void dragBand(MyEqualizerActivity eq, int i, float height) {
        SeekBar bar = eq.bandSeekBars[i];
        // span is the track height inside the padding, and y is measured up from the bottom; for
        // example, height 200 with padding 10 and 10 gives span 180, and a height share of 0.8
        // gives y = 200 - 10 - 144 = 46.
        float span = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        float y = bar.getHeight() - bar.getPaddingBottom() - height * span;
        // A down and an up at the same point make the bar jump to that position and then complete
        // the gesture.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y);
    }

    /** Touches a dial at a point given in shares of its width and height, and lets go. */
    private static void dragDial(View dial, float x, float y) {
        // Shares scale the touch point by the view's size: (0.5, 1) is the middle of the bottom
        // edge, and (1, 0.5) is the middle of the right edge.
        touch(dial, MotionEvent.ACTION_DOWN, dial.getWidth() * x, dial.getHeight() * y);
        touch(dial, MotionEvent.ACTION_UP, dial.getWidth() * x, dial.getHeight() * y);
    }

    private static void touch(View view, int action, float x, float y) {
        // A view of zero height has not been laid out, and a touch on it would not land on the
        // dial or bar.
        assertTrue("not laid out", view.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same instant, with meta state 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool after dispatch.
        event.recycle();
    }

    /** Each row of tbl_preset as "device|name|bass|virtualizer|loudness|band0". */
    private List<String> presetRows() {
        List<String> rows = new ArrayList<>();
        // A fresh helper at version 1 opens the same database file the activity writes.
        SQLiteDatabase db = new BluetoothDbHelper(app, 1).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT device_id, nama, bbswitch, virswitch, loudswitch, slider0 FROM tbl_preset", null)) {
            while (c.moveToNext()) {
                // Switches print as 0 or 1, and slider0 prints as band 0's progress.
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) + "|" + c.getInt(3) + "|"
                        + c.getInt(4) + "|" + c.getInt(5));
            }
        }
        return rows;
    }

    private static String text(MyEqualizerActivity eq, int id) {
        return ((TextView) eq.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Advances the main looper's clock by 50 ms and runs every task due in that time, so short
        // delays posted by the screen also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
