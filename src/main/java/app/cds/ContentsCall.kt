/*
 * Builds the filter from the builder on every call, then asks the client for contents with app id
 * and session type.
 */
package app.cds

import uy.com.tordevel.cds.filter.ContentFilter

suspend fun contentsCall(
    params: CdsRepository,
    builder: ContentFilter.ContentFilterBuilder,
) = params.client.getContents(
    params.appId,
    params.sessionType,
    builder.build(),
)
