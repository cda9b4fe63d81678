// Stand-in for androidx.fragment.app.Fragment (AndroidX fragment): a page controller with the Fragment
// lifecycle callbacks; its host (the ViewPager2 stand-in) drives attach, view creation, resume/pause and
// view destruction through the perform* methods.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private FragmentActivity host;
    private View view;
    private boolean created;
    private boolean resumed;

    public Fragment() {
    }

    // ---- what the app calls ----

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public final Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public final boolean isAdded() {
        return host != null;
    }

    public final boolean isResumed() {
        return resumed;
    }

    /** Always true here: no host of this stand-in hides a page from the user. */
    public boolean getUserVisibleHint() {
        return true;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    // ---- lifecycle callbacks ----

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    // ---- driven by the host ----

    /** Attaches to the activity and creates the fragment once; then creates and returns its view. */
    public final View performCreateView(FragmentActivity activity, ViewGroup container) {
        if (host == null) {
            host = activity;
            onAttach(activity);
        }
        if (!created) {
            created = true;
            // Saved state is always null in this stub, unlike AndroidX, which passes the state
            // saved before the fragment was recreated.
            onCreate(null);
        }
        view = onCreateView(LayoutInflater.from(activity), container, null);
        if (view != null) {
            onViewCreated(view, null);
        }
        onStart();
        return view;
    }

    public final void performResume() {
        if (!resumed && view != null) {
            resumed = true;
            onResume();
        }
    }

    public final void performPause() {
        if (resumed) {
            resumed = false;
            onPause();
        }
    }

    /** Pauses if needed, stops and destroys the view; the fragment stays created for a later page visit. */
    public final void performDestroyView() {
        performPause();
        if (view != null) {
            onStop();
            onDestroyView();
            view = null;
        }
    }

    /** Destroys the view and the fragment and detaches it from the activity. */
    public final void performDestroy() {
        performDestroyView();
        if (created) {
            created = false;
            onDestroy();
        }
        if (host != null) {
            onDetach();
            host = null;
        }
    }
}
