/*
 * Recomputes visibility from scratch after every full change, insertion or removal. It reads the
 * list's public emptyView and progressBar fields at each call rather than caching them.
 */
package E1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.starappsbluetothapplication.mybluetooth.MyRecyclerViewProgressEmptySupport;

/**
 * Keeps a MyRecyclerViewProgressEmptySupport's empty view and progress bar in step with its
 * adapter's item count: no rows shows the empty view, any row shows the list. The progress bar
 * goes once there is something to show. mode is the observer kind; the list uses 0.
 */
public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final MyRecyclerViewProgressEmptySupport recyclerView;

    public EmptyViewObserver(MyRecyclerViewProgressEmptySupport recyclerView, int mode) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        View emptyView = recyclerView.emptyView;
        // Until both an adapter and an empty view are attached, nothing changes and the views keep
        // their current visibility.
        if (adapter == null || emptyView == null) {
            return;
        }
        boolean empty = adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The progress bar is only ever hidden here: a count of 0 leaves it as it was.
        if (!empty && recyclerView.progressBar != null) {
            recyclerView.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Item changes and moves are not overridden, because they cannot change the item count.
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
