// Stand-in for v0.x_2, the obfuscated androidx.recyclerview.widget.RecyclerView.Adapter (recyclerview):
// h = getItemCount, m = onBindViewHolder, n = onCreateViewHolder (no view type), k = notifyDataSetChanged,
// a = the AdapterDataObservable (a.c(i) = notifyItemChanged(i)).
package v0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseAdapter2;
import recycler.ItemChangeNotifier;

public abstract class x_2<VH extends RecyclerView.ViewHolder> extends BaseAdapter2<VH> {
    public final ItemChangeNotifier a = observable;

    public abstract int h();

    public abstract void m(VH holder, int position);

    public abstract VH n(ViewGroup parent);

    public final void k() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return h();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        m(holder, position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return n(parent);
    }
}
