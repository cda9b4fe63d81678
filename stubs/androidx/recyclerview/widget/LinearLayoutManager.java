// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX recyclerview): the RecyclerView
// stand-in always stacks its rows vertically, so the orientation asked for changes nothing.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

}
