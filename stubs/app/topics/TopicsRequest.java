// Stands in for androidx.privacysandbox.ads' GetTopicsRequest (the request TopicsRepository and SourceContinuation pass on).
package app.topics;

public class TopicsRequest {
    public final String adsSdkName;
    public final boolean shouldRecordObservation;

    public TopicsRequest(String adsSdkName, boolean shouldRecordObservation) {
        this.adsSdkName = adsSdkName;
        this.shouldRecordObservation = shouldRecordObservation;
    }
}
