/*
 * Wraps the platform TopicsManager as a suspend call. getTopics builds a GetTopicsRequest,
 * suspends until the result receiver resumes the coroutine with the response, and copies each
 * returned topic into a TopicInfo. The copies are returned inside a TopicsResult.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.concurrent.TaskExecutor
import app.receiver.ContinuationResultReceiver
import app.requests.RequestCompat
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsRepository(val mTopicsManager: TopicsManager) {
    /**
     * 构建获取 Topic 请求
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        // The default build takes its settings from RequestCompat's builder helpers, not from the
        // fields of request; subclasses can override it.
        return RequestCompat.configureTopicsRequest(RequestCompat.newTopicsRequestBuilder())
            .build()
    }

    /**
     * 获取 Topic
     */
    open suspend fun getTopics(request: TopicsRequest): TopicsResult {
        val getTopicsRequest = buildRequest(request)
        // The coroutine stays suspended until ContinuationResultReceiver resumes it with the
        // response, and it can be cancelled while it waits.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            mTopicsManager.getTopics(getTopicsRequest, TaskExecutor(1), ContinuationResultReceiver(continuation))
        }
        val topics = ArrayList<TopicInfo>()
        for (topic in response.topics) {
            // The topic id, taxonomy version and model version are copied, and response order is
            // kept.
            topics.add(TopicInfo(topic.topicId, topic.taxonomyVersion, topic.modelVersion))
        }
        return TopicsResult(topics)
    }
}
