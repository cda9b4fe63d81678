/*
 * Welcome page of the onboarding flow. onCreateView inflates the layout and checks five required
 * child views in a fixed order; the first one missing ends the method with a NullPointerException
 * naming its resource. When all of them are present, it builds a binding holder from the root and
 * the get-started button, builds a preferences holder from the context, wires the button's click
 * to ClickAction mode 3, and returns the root. onDestroyView drops the binding, so the binding is
 * only valid between these two calls.
 */
package onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import app.ui.click.ClickAction;

import com.example.starappsbluetothapplication.R;
import com.google.android.gms.internal.measurement.PreferencesHolder;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBindings;

public final class WelcomeFragment extends Fragment {
    /**
     * Holds the root layout in first and the get-started TextView in second; it is null before
     * onCreateView and after onDestroyView.
     */
    public PreferencesHolder binding;
    public PreferencesHolder sharedPreference;


    @java.lang.Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only binding is cleared; sharedPreference keeps its value after the view is destroyed.
        this.binding = null;
    }

    @java.lang.Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View inflate = inflater.inflate(2131492958, container, false);
        // id is updated before each lookup, so when a check fails it names the view that is
        // missing; for example, a missing innerBg leaves id equal to R.id.innerBg.
        int id = R.id.btnGetStarted;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnGetStarted);

        if (textView != null) {
            id = R.id.innerBg;
            // innerBg, ivDisplayOne, tvAdvertisement and tvSeeFriendDetail are only checked for
            // presence and are not kept.
            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.innerBg)) != null) {
                id = R.id.ivDisplayOne;
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.ivDisplayOne)) != null) {
                    id = R.id.tvAdvertisement;
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvAdvertisement)) != null) {
                        id = R.id.tvSeeFriendDetail;
                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.tvSeeFriendDetail)) != null) {

                            this.binding = new PreferencesHolder(1, (ConstraintLayout) inflate, textView);
                            // Rebuilt from the current context each time the view is created.
                            this.sharedPreference = new PreferencesHolder(this.requireContext(), 10);

                            PreferencesHolder viewBinding = this.binding;
                            Intrinsics.checkNotNull(viewBinding);
                            ((TextView) viewBinding.second).setOnClickListener(new ClickAction(this, 3));

                            Intrinsics.checkNotNull(this.binding);

                            // The root stored as first is what the fragment returns as its view.
                            ConstraintLayout root = (ConstraintLayout) this.binding.first;
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

                            return root;
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
