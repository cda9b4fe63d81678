// Stand-in for v0.W_2, the obfuscated androidx.recyclerview.widget.RecyclerView.ViewHolder (recyclerview):
// b() = getAdapterPosition.
package v0;

import android.view.View;

import app.ui.BaseViewHolder;

public abstract class W_2 extends BaseViewHolder {
    public W_2(View itemView) {
        super(itemView);
    }

    public final int b() {
        return getAdapterPosition();
    }
}
