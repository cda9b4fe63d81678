// Stand-in for UMP's ConsentInformation.OnConsentInfoUpdateFailureListener.
package consentinfo;

public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
}
