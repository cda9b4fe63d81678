// Stand-in for app.ui.BaseViewHolder, an obfuscated name of androidx.recyclerview.widget.RecyclerView.ViewHolder
// (recyclerview).
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
