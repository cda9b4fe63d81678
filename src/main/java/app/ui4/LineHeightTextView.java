/*
 * TextView that, after applying a text appearance, also applies a line height read from that
 * appearance when a theme boolean allows it. A helper resolves that dimension either directly or
 * through a theme attribute reference.
 */
package app.ui4;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int... indices) {
        int i = 0;
        int foundValue;
        // Tries the indices in order and stops at the first non-negative size. With index 1 unset
        // and index 2 at 24px the result is 24; with neither set it stays -1.
        for (foundValue = -1; i < indices.length && foundValue < 0; ++i) {
            int index = indices[i];
            TypedValue value = new TypedValue();
            // Attribute references are resolved against the current theme
            if (typedArray.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                foundValue = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            } else {
                foundValue = typedArray.getDimensionPixelSize(index, -1);
            }
        }

        return foundValue;
    }

    @Override
    public final void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        // The theme flag defaults to true when the attribute is absent.
        if (MaterialAttributes.resolveBoolean(context, 2130904295, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resid, R.styleable.MaterialTextAppearance);
            int lineHeight = resolveDimensionPixelSize(this.getContext(), attributes, 1, 2);
            attributes.recycle();
            // -1 means neither attribute yielded a size, so the current line height is kept.
            if (lineHeight >= 0) {
                this.setLineHeight(lineHeight);
            }
        }
    }
}
