/*
 * Searches contents; the given filter must be a ContentFilter or the cast fails.
 */
package app.cds

import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.Filter

internal suspend fun CdsRepository.searchContentsCoroutine(filter: Filter) =
    client.searchContents(appId, sessionType, filter as ContentFilter)
