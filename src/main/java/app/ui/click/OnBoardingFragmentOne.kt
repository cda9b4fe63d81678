/*
 * Inflates the first page and gives its Next button a ClickAction that holds this fragment and
 * code 0.
 */
package app.ui.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.starappsbluetothapplication.R

/**
 * First onboarding page; its Next button moves the pager on (ClickAction 0).
 */
class OnBoardingFragmentOne : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // false leaves attaching to the fragment manager; attaching here as well would make adding
        // the view throw.
        val view = inflater.inflate(R.layout.fragment_onboarding_one, container, false)
        view.findViewById<View>(R.id.btnNextOne).setOnClickListener(ClickAction(this, 0))
        return view
    }
}
