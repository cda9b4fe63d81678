// Stand-in for com.google.android.material.chip.Chip (Material): a checkable CheckBox;
// onCheckedChangeListenerInternal holds the listener its checked changes are passed on to.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    /** The listener told of checked changes. */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListenerInternal = listener;
        super.setOnCheckedChangeListener(listener);
    }
}
