/*
 * Fetches a single channel by id through the repository's client and session context.
 */
package app.cds

class ChannelCall(
    private val context: CdsRepository,
    private val channelId: String
) {

    suspend operator fun invoke() =
        context.client.getChannel(context.appId, context.sessionType, channelId)
}
