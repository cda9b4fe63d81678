// Stand-in for UMP's ConsentForm.OnConsentFormDismissedListener (error is null when all went well).
package consentinfo;

public interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
}
