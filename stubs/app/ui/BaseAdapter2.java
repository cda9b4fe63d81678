// Stand-in for app.ui.BaseAdapter2, an obfuscated name of androidx.recyclerview.widget.RecyclerView.Adapter
// (recyclerview) whose onCreateViewHolder takes no view type; it is also the v0.x_2 form.
package app.ui;

import android.view.ViewGroup;

public abstract class BaseAdapter2 extends v0.x_2<BaseViewHolder> {

    @Override
    public abstract int getItemCount();

    @Override
    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public final int h() {
        return getItemCount();
    }

    @Override
    public final void m(BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position);
    }

    @Override
    public final BaseViewHolder n(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }
}
