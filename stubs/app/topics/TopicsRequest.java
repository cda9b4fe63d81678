// Stands in for androidx.privacysandbox.ads' GetTopicsRequest (the request TopicsRepository and SourceContinuation pass on).
package app.topics;

public class TopicsRequest {
}
