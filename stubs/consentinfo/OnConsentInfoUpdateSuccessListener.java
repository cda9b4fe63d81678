// Stand-in for UMP's ConsentInformation.OnConsentInfoUpdateSuccessListener.
package consentinfo;

public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
