// Points topics.TopicsRequest at the one stand-in for androidx.privacysandbox.ads' GetTopicsRequest (app.topics).
package topics

typealias TopicsRequest = app.topics.TopicsRequest
