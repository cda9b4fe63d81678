// Stand-in for recycler.BaseAdapter2, an obfuscated name of androidx.recyclerview.widget.RecyclerView.Adapter
// (recyclerview): observable = its AdapterDataObservable.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final ItemChangeNotifier observable = new ItemChangeNotifier(this);
}
