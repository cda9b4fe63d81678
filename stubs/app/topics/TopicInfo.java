// Stands in for androidx.privacysandbox.ads' Topic (one topic; nothing reads its ids and versions).
package app.topics;

public class TopicInfo {

    public TopicInfo(int topicId, long taxonomyVersion, long modelVersion) {
    }
}
