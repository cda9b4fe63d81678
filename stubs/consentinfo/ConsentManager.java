// Stand-in for UMP's ConsentInformation: every request succeeds and says consent is not required, so
// ads may be requested once a request has finished; the consent form is never needed.
package consentinfo;

import android.app.Activity;
import android.content.Context;

public final class ConsentManager {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;

    public final Object lock = new Object();
    public boolean requestStarted;
    public final ConsentRequester requester;
    private int consentStatus = UNKNOWN;

    public ConsentManager(Context context) {
        this.requester = new ConsentRequester(this);
    }

    public int getConsentStatus() {
        synchronized (lock) {
            return consentStatus;
        }
    }

    void setConsentStatus(int status) {
        synchronized (lock) {
            consentStatus = status;
        }
    }

    public boolean canRequestAds() {
        return getConsentStatus() == NOT_REQUIRED;
    }

    /** UserMessagingPlatform.loadAndShowConsentFormIfRequired: no form is required, so it reports at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
