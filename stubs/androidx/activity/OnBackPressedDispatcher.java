// Stand-in for androidx.activity.OnBackPressedDispatcher (AndroidX activity).
package androidx.activity;

/**
 * Empty here, unlike androidx's dispatcher, which has addCallback and onBackPressed.
 */
public class OnBackPressedDispatcher {
}
