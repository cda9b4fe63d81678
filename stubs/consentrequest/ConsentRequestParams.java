// Stand-in for UMP's ConsentRequestParameters.
package consentrequest;

import holder.ResultHolder;

public final class ConsentRequestParams {
    /**
     * The builder is ignored; UMP's parameters keep the under-age tag and debug settings set on
     * it.
     */
    public ConsentRequestParams(ResultHolder builder) {
    }
}
