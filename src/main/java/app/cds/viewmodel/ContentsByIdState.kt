/*
 * A ContentState pairing a list of contents with a string id.
 */
package app.cds.viewmodel

import uy.com.tordevel.cds.models.CdsContent

internal class ContentsByIdState(
    val contents: List<CdsContent>,
    val id: String,
) : ContentState()
