/*
 * Uses the same wiring as the first page, with its own layout, the button btnNextTwo and code 1
 * for ClickAction.
 */
package app.ui.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.starappsbluetothapplication.R

/**
 * Second onboarding page; its Next button moves the pager on (ClickAction 1).
 */
class OnBoardingFragmentTwo : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // As on the first page, the container only supplies layout parameters, and the fragment
        // manager attaches the view.
        val view = inflater.inflate(R.layout.fragment_onboarding_two, container, false)
        view.findViewById<View>(R.id.btnNextTwo).setOnClickListener(ClickAction(this, 1))
        return view
    }
}
