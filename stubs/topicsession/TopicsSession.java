// Stands in for androidx.privacysandbox.ads' Java topics wrapper: the manager SourceContinuation asks for topics.
package topicsession;

public class TopicsSession {
    public final TopicsSource manager;

    public TopicsSession(TopicsSource manager) {
        this.manager = manager;
    }
}
