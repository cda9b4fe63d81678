// Stand-in for UMP's ConsentRequestParameters.
package consentrequest;

import holder.ResultHolder;

public final class ConsentRequestParams {
    public final boolean tagForUnderAgeOfConsent;
    public final Object debugSettings;

    public ConsentRequestParams(ResultHolder builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
        this.debugSettings = builder.consent;
    }
}
