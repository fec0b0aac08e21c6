/*
 * Fetches one video by id for the repository's app and session.
 */
package app.cds

class VideoCall(private val context: CdsRepository, private val videoId: String) {

    suspend operator fun invoke() = context.client.getVideo(context.appId, context.sessionType, videoId)
}
