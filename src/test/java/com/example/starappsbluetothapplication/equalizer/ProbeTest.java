package com.example.starappsbluetothapplication.equalizer;

import android.content.Intent;
import com.example.starappsbluetothapplication.activities.MyEqualizerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        Intent i = new Intent().putExtra("key", "JBL").putExtra("ids", "AA:BB");
        MyEqualizerActivity a = Robolectric.buildActivity(MyEqualizerActivity.class, i).setup().get();
        System.out.println("PROBE ready=" + a.effectsReady + " presets=" + a.equalizerPresets + " min=" + a.minBandLevel + " max=" + a.maxBandLevel);
        if (a.equalizer != null) System.out.println("PROBE bands=" + a.equalizer.getNumberOfBands() + " lvl0=" + a.equalizer.getBandLevel((short)0));
        a.equalizerSwitch.performClick();
        System.out.println("PROBE on=" + a.equalizerSwitch.isChecked() + " bass=" + a.bassSwitch.isChecked() + " status=" + a.statusText.getText() + " eq=" + a.equalizer.getEnabled());
        System.out.println("PROBE bar0=" + a.bandSeekBars[0].getProgress());
    }
}
