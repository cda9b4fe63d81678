// Stands in for androidx.privacysandbox.ads' GetTopicsResponse (the topics, in the platform's order).
package app.topics;

import java.util.List;

public class TopicsResult {
    public final List<TopicInfo> topics;

    public TopicsResult(List<TopicInfo> topics) {
        this.topics = topics;
    }
}
