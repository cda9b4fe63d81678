// Stand-in for l.a0_2, the obfuscated androidx.appcompat.widget.AppCompatTextView (AndroidX appcompat).
package l;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class a0_2 extends AppCompatTextView {
    public a0_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
