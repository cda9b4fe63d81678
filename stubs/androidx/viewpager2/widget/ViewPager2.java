// Stand-in for androidx.viewpager2.widget.ViewPager2 (AndroidX viewpager2): shows one page of its adapter
// at a time. With a FragmentStateAdapter each page is that page's fragment (created once, its view made
// when shown; the shown one is resumed while the activity is); with another adapter the page is a bound
// ViewHolder. A horizontal fling pages forward/back; page changes reach the registered callbacks.
package androidx.viewpager2.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;

    private RecyclerView.Adapter adapter;
    private int currentItem;
    /**
     * No setter exists here, so input stays enabled; the library offers setUserInputEnabled.
     */
    private boolean userInputEnabled = true;
    private boolean hostResumed;
    private View pageView;
    private Fragment pageFragment;
    /**
     * Every page's fragment is kept until setAdapter runs or the activity is destroyed, while the
     * library's adapter removes off-screen fragments and saves their state.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * No method of this class adds to this list, so setCurrentItem notifies no one; the library's
     * registerOnPageChangeCallback has no counterpart here.
     */
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final GestureDetector gestures;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            int count = getItemCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            showPage();
        }

        // Only full and range-changed notifications refresh the page; inserted, removed and moved
        // ranges fall to the observer's empty defaults.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setCurrentItem(velocityX < 0 ? currentItem + 1 : currentItem - 1);
                return true;
            }
        });
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        // Fragments follow the host activity's callbacks here instead of a FragmentManager, as in
        // the library; with no Activity in the context chain, page fragments are never resumed.
        if (base instanceof Activity) {
            ((Activity) base).registerActivityLifecycleCallbacks(new HostCallbacks());
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        clearPage();
        for (int i = 0; i < fragments.size(); i++) {
            fragments.valueAt(i).performDestroy();
        }
        fragments.clear();
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        showPage();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored: the page switches at once and each callback gets selected, scrolled
     * at offset 0 and idle in turn, unlike the library, which animates the move.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, count - 1));
        if (item == currentItem && pageView != null) {
            return;
        }
        currentItem = item;
        showPage();
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
            callback.onPageScrolled(item, 0f, 0);
            callback.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    private int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void clearPage() {
        if (pageFragment != null) {
            pageFragment.performDestroyView();
            pageFragment = null;
        }
        if (pageView != null) {
            removeView(pageView);
            pageView = null;
        }
    }

    @SuppressWarnings("unchecked")
    private void showPage() {
        clearPage();
        if (getItemCount() == 0) {
            return;
        }
        int position = currentItem;
        if (adapter instanceof FragmentStateAdapter) {
            FragmentStateAdapter fsa = (FragmentStateAdapter) adapter;
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = fsa.createFragment(position);
                fragments.put(position, fragment);
            }
            FragmentActivity host = fsa.getHost();
            pageFragment = fragment;
            View view = fragment.performCreateView(host, this);
            if (view != null) {
                pageView = view;
                addPageView(view);
            }
            if (hostResumed) {
                fragment.performResume();
            }
        } else {
            int viewType = adapter.getItemViewType(position);
            // A new holder is made and bound on every page change, with no recycling or
            // neighbouring pages kept as the library's RecyclerView does.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(this, viewType);
            adapter.bindViewHolder(holder, position);
            pageView = holder.itemView;
            addPageView(pageView);
        }
    }

    private void addPageView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!userInputEnabled) {
            return false;
        }
        // Watches every gesture passing to the page; takes it over only once it is a horizontal fling.
        return gestures.onTouchEvent(ev) && ev.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return userInputEnabled && gestures.onTouchEvent(ev);
    }

    /** Receives page changes. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Resumes and pauses the shown fragment with the activity; destroys the fragments with it. */
    private final class HostCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            hostResumed = true;
            if (pageFragment != null) {
                pageFragment.performResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            hostResumed = false;
            if (pageFragment != null) {
                pageFragment.performPause();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            clearPage();
            for (int i = 0; i < fragments.size(); i++) {
                fragments.valueAt(i).performDestroy();
            }
            fragments.clear();
            activity.unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
