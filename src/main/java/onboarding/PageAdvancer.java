/*
 * Runnable that moves the onboarding ViewPager2 of a NativeAdFragment forward by one page. Mode 0
 * runs from the delayed Handler post: it logs and, if the fragment is still resumed and attached,
 * posts a mode 1 instance to the activity's UI thread. Any other mode reads the fragment's
 * viewPager and advances it only while a next item exists.
 */
package onboarding;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class PageAdvancer implements Runnable {

    /**
     * 0 means check the fragment's state and hand off; any other value means advance the page.
     */
    public final int mode;
    public final NativeAdFragment owner;

    public PageAdvancer(NativeAdFragment nativeAdFragment, int mode) {
        this.mode = mode;
        this.owner = nativeAdFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                NativeAdFragment nativeAdFragment = this.owner;
                Intrinsics.checkNotNullParameter(nativeAdFragment, "this$0");
                Log.d("iaminr", "onResume: ");
                if (nativeAdFragment.isResumed()) {
                    Log.d("iaminr", "onViewCreated: Moving to next page");
                    Activity fragmentActivity = nativeAdFragment.getActivity();
                    // A detached fragment has no activity, so no page change is posted.
                    if (fragmentActivity != null) {
                        fragmentActivity.runOnUiThread(new PageAdvancer(nativeAdFragment, 1));
                        return;
                    }
                    return;
                }
                return;
            default:
                NativeAdFragment nativeAdFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(nativeAdFragment2, "this$0");
                ViewPager2 viewPager2 = nativeAdFragment2.viewPager;
                if (viewPager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                // Example: current item 2 with an adapter of 3 items gives nextItem 3, which is
                // not below 3, so the pager stays on the last page.
                int nextItem = viewPager2.getCurrentItem() + 1;
                ViewPager2 viewPager22 = nativeAdFragment2.viewPager;
                if (viewPager22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                RecyclerView.Adapter adapter = viewPager22.getAdapter();
                // A missing adapter counts as zero items, so the pager never advances.
                if (nextItem < (adapter != null ? adapter.getItemCount() : 0)) {
                    ViewPager2 viewPager23 = nativeAdFragment2.viewPager;
                    if (viewPager23 != null) {
                        viewPager23.setCurrentItem(nextItem);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }
                }
                return;
        }
    }
}
