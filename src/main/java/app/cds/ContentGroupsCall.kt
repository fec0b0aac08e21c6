/*
 * Calls getGroups on the client with the repository's app id, session type and filter.
 */
package app.cds

import uy.com.tordevel.cds.filter.ContentFilter

suspend fun contentGroupsCall(
    params: CdsRepository,
    filter: ContentFilter,
) = params.client.getGroups(
    params.appId,
    params.sessionType,
    filter,
)
