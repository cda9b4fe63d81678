// Stand-in for UMP's consent-info requester: the executor that runs the update request.
package consentinfo;

public final class ConsentRequester {
    public final ConsentManager manager;
    public final TaskExecutor executor = new TaskExecutor();

    ConsentRequester(ConsentManager manager) {
        this.manager = manager;
    }
}
