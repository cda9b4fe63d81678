// Stands in for androidx.privacysandbox.ads' GetTopicsResponse (nothing reads its topics).
package app.topics;

import java.util.List;

public class TopicsResult {
    public TopicsResult(List<TopicInfo> topics) {
    }
}
