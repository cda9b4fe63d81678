// Stand-in for UMP internals (inlined form): the consent-information singleton holder, also used as
// ConsentRequestParameters.Builder (ctor (int, boolean); consent = the debug settings).
package holder;

import android.content.Context;

import consentinfo.ConsentManager;

public final class ResultHolder {
    public static ResultHolder instance;
    public Object consent;

    public ResultHolder(Context context) {
        this.consent = new ConsentManager(context);
    }

    public ResultHolder(int kind, boolean tagForUnderAgeOfConsent) {
    }
}
