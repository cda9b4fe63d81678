// Stand-in for com.google.android.material.chip.Chip (Material): a checkable CheckBox; C holds the
// listener its checked changes are passed on to.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    /** The listener told of checked changes (obfuscated field name). */
    public CompoundButton.OnCheckedChangeListener C;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        C = listener;
        super.setOnCheckedChangeListener(listener);
    }
}
