// Stand-in for UMP's requestConsentInfoUpdate work: the request succeeds with consent not required.
package consentinfo;

import android.app.Activity;

import consentrequest.ConsentRequestParams;

public final class ConsentRequestTask implements Runnable {
    private final ConsentRequester requester;
    private final OnConsentInfoUpdateSuccessListener success;

    /**
     * Params and the failure listener go unused, unlike UMP, whose request reads the parameters
     * and can fail.
     */
    public ConsentRequestTask(ConsentRequester requester, Activity activity, ConsentRequestParams params,
                              OnConsentInfoUpdateSuccessListener success,
                              OnConsentInfoUpdateFailureListener failure, int kind) {
        this.requester = requester;
        this.success = success;
    }

    @Override
    public void run() {
        requester.manager.setConsentStatus(ConsentManager.NOT_REQUIRED);
        success.onConsentInfoUpdateSuccess();
    }
}
