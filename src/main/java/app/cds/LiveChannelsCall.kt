/*
 * Requests live channels for the repository's app and session; the filter must be a ContentFilter,
 * or the cast throws.
 */
package app.cds

import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.Filter

class LiveChannelsCall(private val context: CdsRepository, private val filter: Filter) {

    suspend operator fun invoke() = context.client.getLiveChannels(
        context.appId,
        context.sessionType,
        filter as ContentFilter
    )
}
