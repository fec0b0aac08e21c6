/*
 * Fetches live radios; a filter that is not a ContentFilter fails the cast with
 * ClassCastException.
 */
package app.cds

import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.Filter

suspend fun liveRadiosCall(
    params: CdsRepository,
    filter: Filter,
) = params.client.getLiveRadios(
    params.appId,
    params.sessionType,
    filter as ContentFilter,
)
