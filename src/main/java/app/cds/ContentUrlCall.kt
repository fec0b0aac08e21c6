/*
 * Requests the playback URL for a content item: series use the episode id, and other content uses
 * the public id.
 */
package app.cds

import uy.com.tordevel.cds.models.*

class ContentUrlCall(private val content:CdsContent, private val context:CdsRepository) {
    suspend operator fun invoke() = context.client.getUrl(context.appId, context.sessionType, contentId())


    private fun contentId() = if (content.isSerie) content.contentEpisodeId ?: "" else content.publicId ?: ""
}
