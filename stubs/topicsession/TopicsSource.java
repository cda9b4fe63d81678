// Stands in for androidx.privacysandbox.ads' TopicsManager as compiled code calls it (continuation last, typed Object so
// Kotlin callers see a plain function).
package topicsession;

import app.topics.TopicsRequest;

public abstract class TopicsSource {
    public abstract Object getTopics(TopicsRequest request, Object continuation);
}
