// Stand-in for fragments.BaseFragment, an obfuscated name of androidx.fragment.app.Fragment (AndroidX fragment):
// superCalled = mCalled, visibleToUser = mUserVisibleHint, requireHostActivity/getHostActivity/requireHostContext =
// requireActivity/getActivity/requireContext, and a two-argument onCreateView.
package fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public boolean superCalled;
    public boolean visibleToUser = true;

    public final Activity requireHostActivity() {
        return requireActivity();
    }

    public final Activity getHostActivity() {
        return getActivity();
    }

    public final Context requireHostContext() {
        return requireContext();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }
}
