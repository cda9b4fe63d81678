/*
 * Routes every click to one behaviour picked by an integer action code: onboarding page advance,
 * leaving onboarding or the splash screen, closing or opening screens, starting a Bluetooth
 * search, and text-field clearing, icon and password toggles. The owner is cast to the one type
 * that code expects, so each listener only works with the owner it was built for. Two
 * SharedPreferences flags link the branches: code 3 sets "hasShownOnboarding", and code 7 reads it
 * to choose between onboarding and the permission screen.
 */
package app.ui.click

import android.content.Intent
import android.content.SharedPreferences
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import com.example.starappsbluetothapplication.activities.AddMyTrustedDeviceActivity
import com.example.starappsbluetothapplication.activities.DeviceInfoActivity
import com.example.starappsbluetothapplication.activities.MyDeviceSearchingActivity
import com.example.starappsbluetothapplication.activities.MySettingActivity
import com.example.starappsbluetothapplication.activities.MySplashActivity
import com.example.starappsbluetothapplication.activities.MyStartActivity
import com.example.starappsbluetothapplication.activities.MyTrustedDeviceActivity
import com.example.starappsbluetothapplication.activities.PermissionActivity
import com.example.starappsbluetothapplication.onboarding.OnBoardingActivity
import com.google.android.material.datepicker.m_2
import onboarding.WelcomeFragment
import textfield.ClearTextHandler
import textfield.IconClickHandler
import textfield.PasswordToggleHandler

/**
 * A mismatched owner and action pair compiles but throws ClassCastException on the first click,
 * because each branch casts owner unchecked; any action outside 0 to 10 falls to the password
 * toggle branch.
 */
class ClickAction(val owner: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Next on OnBoardingActivity 1
                val p = owner as OnBoardingFragmentOne
                (p.activity as? OnBoardingActivity)?.let { act ->
                    val next = act.onboardingViewPager.currentItem + 1
                    // The bound stops the pager on its last page: with pageCount 3 and currentItem
                    // 2, next is 3, so nothing changes.
                    if (next < act.pageCount) {
                        act.onboardingViewPager.currentItem = next
                    }
                }
            }
            // Same page advance as code 0, but the owner must be the second onboarding fragment.
            1 -> {
                // Next on OnBoardingActivity 2
                val p = owner as OnBoardingFragmentTwo
                (p.activity as? OnBoardingActivity)?.let { act ->
                    val next = act.onboardingViewPager.currentItem + 1
                    if (next < act.pageCount) {
                        act.onboardingViewPager.currentItem = next
                    }
                }
            }
            2 -> {
                val d = owner as m_2
                d.R()
            }
            3 -> {
                // The flag is written before navigating, so the next check in code 7 skips
                // onboarding; apply() saves asynchronously.
                val welcomeFragment = owner as WelcomeFragment
                (welcomeFragment.sharedPreference.first as SharedPreferences).edit().putBoolean("hasShownOnboarding", true).apply()

                val intent = Intent(welcomeFragment.requireActivity(), MyStartActivity::class.java)
                // If the activity cast or the controller call throws, the catch opens
                // MyStartActivity directly; if onboardingController is null, the safe call skips
                // everything and no screen opens.
                try {
                    (welcomeFragment.activity as OnBoardingActivity).onboardingController?.showInterstitialOrLaunch(
                        intent,
                        (welcomeFragment.sharedPreference.first as SharedPreferences).getBoolean(
                            "btnContinueOnboardingInterstitial",
                            false
                        )
                    )
                } catch (e: Exception) {
                    // The onboarding activity is finished, so Back does not return to it.
                    welcomeFragment.startActivity(intent)
                    welcomeFragment.requireActivity().finish()
                }
            }
            4 -> {
                // DeviceInfoActivity -> finish
                val act = owner as DeviceInfoActivity
                act.finish()
            }
            5 -> {
                // MyDeviceSearchingActivity -> start search
                val act = owner as MyDeviceSearchingActivity
                // The flag and hidden button are set before the runnable is posted; with a null
                // bluetoothAdapter the runnable still runs but discovery never starts.
                act.isSearching = true
                act.btnStartSearch.visibility = View.GONE

                act.handler.post(act.discoveryRunnable)
                act.bluetoothAdapter?.startDiscovery()
            }
            6 -> {
                // MySettingActivity -> open trusted devices
                val act = owner as MySettingActivity
                act.startActivity(Intent(act, MyTrustedDeviceActivity::class.java))
            }
            7 -> {
                val splashActivity = owner as MySplashActivity
                Log.e("HomeScreen", "Checking onboarding status")
                Log.e(
                    "HomeScreen",
                    "Onboarding not shown, navigating to OnBoardingActivity" + (splashActivity.sharedPreferences.first as SharedPreferences)
                        .getBoolean("isOnBoardingEnable", false)
                )
                // Onboarding opens only when it has not been shown and is enabled, and both keys
                // default to false. For example, hasShownOnboarding false with isOnBoardingEnable
                // true opens OnBoardingActivity; a missing isOnBoardingEnable goes to the else
                // branch.
                if (!(splashActivity.sharedPreferences.first as SharedPreferences).getBoolean("hasShownOnboarding", false) && (splashActivity.sharedPreferences.first as SharedPreferences).getBoolean(
                        "isOnBoardingEnable",
                        false
                    )
                ) {
                    Log.e(
                        "HomeScreen",
                        "Onboarding not shown, navigating to OnBoardingActivity"
                    )
                    splashActivity.startActivity(
                        Intent(
                            splashActivity,
                            OnBoardingActivity::class.java
                        )
                    )
                    splashActivity.finish()
                } else {
                    Log.e("HomeScreen", "Onboarding already shown, navigating to MyStartActivity")
                    // With a helper, showSplashInterstitial decides if an ad comes before
                    // PermissionActivity, and the splash is not finished here.
                    if (splashActivity.adHelper != null) {
                        val intent =
                            Intent(splashActivity, PermissionActivity::class.java)

                        splashActivity.adHelper?.showInterstitialOrLaunch(
                            intent,
                            splashActivity.showSplashInterstitial
                        )
                    } else {
                        Log.e(
                            "HomeScreen",
                            "admobInterstitalAd is null"
                        )
                        // Without a helper, PermissionActivity starts at once and the splash
                        // finishes so it is not returned to.
                        splashActivity.startActivity(
                            Intent(
                                splashActivity,
                                PermissionActivity::class.java
                            )
                        )
                        splashActivity.finish()
                    }
                }               }
            8 -> {
                // MyTrustedDeviceActivity -> add trusted device
                val act = owner as MyTrustedDeviceActivity
                act.startActivity(Intent(act, AddMyTrustedDeviceActivity::class.java))
            }
            9 -> {
                // clear the edit text, then refresh
                val d = owner as ClearTextHandler
                // A null editText makes this a no-op, and refreshState is not called.
                d.editText?.let {
                    it.text?.clear()
                    d.refreshState()
                }
            }
            10 -> {
                val d = owner as IconClickHandler
                d.onIconClicked()
            }
            else -> {
                // toggle password visibility, keeping the cursor position
                val d = owner as PasswordToggleHandler
                // The cursor end is saved first so it can be put back after the transformation
                // method is swapped.
                d.textField?.let { edit ->
                    val selectionEnd = edit.selectionEnd

                    // A password method means text is hidden, so null shows it; any other state,
                    // including null, brings back the shared masking instance.
                    if (d.textField?.transformationMethod is PasswordTransformationMethod) {
                        d.textField?.transformationMethod = null
                    } else {
                        d.textField?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, so setSelection is
                    // skipped.
                    if (selectionEnd >= 0) {
                        d.textField?.setSelection(selectionEnd)
                    }
                    // The refresh runs after the swap so the handler sees the new masked or plain
                    // state.
                    d.refreshState()
                }
            }
        }
    }
}
