/*
 * Asks the client for the list with the given id, adding app id, session type and filter.
 */
package app.cds

import uy.com.tordevel.cds.filter.ContentListFilter

suspend fun contentListCall(
    params: CdsRepository,
    id: Int, // list id
    filter: ContentListFilter,
) = params.client.getListSynced(
    params.appId,
    params.sessionType,
    id,
    filter,
)
