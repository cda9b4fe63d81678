// Stand-in for androidx.cardview.widget.CardView (AndroidX cardview): a FrameLayout with a rounded,
// raised white card background.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // CardView's own attributes in attrs (card corner radius, elevation, background colour)
        // are not read here; the fixed values below stand instead.
        float density = context.getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            card.setColor(0xFFFFFFFF);
            card.setCornerRadius(4 * density);
            setBackground(card);
        }
        if (getElevation() == 0f) {
            setElevation(2 * density);
        }
    }

}
