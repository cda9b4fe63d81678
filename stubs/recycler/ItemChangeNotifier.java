// Stand-in for the obfuscated AdapterDataObservable of androidx.recyclerview (RecyclerView.Adapter's
// observer list): notifyItemChanged (obfuscated c) tells the adapter's observers that a row changed.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemChangeNotifier {
    private final RecyclerView.Adapter<?> adapter;

    public ItemChangeNotifier(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    /** notifyItemChanged(position). */
    public void c(int position) {
        notifyItemChanged(position);
    }
}
