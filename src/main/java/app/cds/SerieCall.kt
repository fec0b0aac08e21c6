/*
 * Fetches a series by content id through the repository's client.
 */
package app.cds

class SerieCall(private val context: CdsRepository, private val contentId: String) {

    suspend operator fun invoke() = context.client.getSerie(context.appId, context.sessionType, contentId)
}
