/*
 * Answers the equalizer parameter queries of the code under test. Band count and preset count come
 * back as native-order shorts taken from the static fields, and each preset name comes back as a
 * NUL-terminated ISO-8859-1 string. Every other query falls through to ShadowEqualizer. Tests set
 * the fields before opening a screen, and because the fields are static they outlive a test and
 * must be reset.
 */
package com.example.starappsbluetothapplication.equalizer;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * The phone's equalizer as the tests want it: Robolectric's one (five bands, no presets) plus the
 * built-in presets and band count a test sets here.
 */
@Implements(Equalizer.class)
public class EqualizerHardware extends ShadowEqualizer {
    static String[] presets = {};
    static short bands = 5;

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        if (parameter.equals(ints(Equalizer.PARAM_NUM_BANDS))) {
            // The absolute putShort leaves the position at 0, so the reader sees both bytes.
            return Optional.of(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(0, bands));
        }
        if (parameter.equals(ints(Equalizer.PARAM_GET_NUM_OF_PRESETS))) {
            return Optional.of(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(0, (short) presets.length));
        }
        for (int i = 0; i < presets.length; i++) {
            if (parameter.equals(ints(Equalizer.PARAM_GET_PRESET_NAME, i))) {
                return Optional.of(ByteBuffer.wrap((presets[i] + "\0").getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
        return super.getDefaultParameter(parameter);
    }

    /**
     * Builds the key to compare against: the int ids packed in native order, four bytes each.
     */
    private static ByteBuffer ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length).order(ByteOrder.nativeOrder());
        for (int v : values) {
            b.putInt(v);
        }
        // ByteBuffer.equals compares only the remaining bytes, so without the rewind the key would
        // match any empty buffer.
        b.rewind();
        return b;
    }
}
