// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter (AndroidX viewpager2): supplies one
// fragment per page; the ViewPager2 stand-in creates each page's fragment once and shows its view.
package androidx.viewpager2.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentStateAdapter.PageHolder> {
    private final FragmentActivity host;

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this.host = fragmentActivity;
    }

    /** The activity the page fragments are attached to. */
    public final FragmentActivity getHost() {
        return host;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(container);
    }

    /**
     * Does nothing, unlike the library, which puts the page's fragment into the holder; the
     * ViewPager2 here shows fragments itself.
     */
    @Override
    public final void onBindViewHolder(PageHolder holder, int position) {
    }

    /** A page's container view. */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(FrameLayout container) {
            super(container);
        }
    }
}
