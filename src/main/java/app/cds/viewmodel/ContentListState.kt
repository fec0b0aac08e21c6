/*
 * A ContentState carrying a list of CdsContent items.
 */
package app.cds.viewmodel

import uy.com.tordevel.cds.models.CdsContent

internal class ContentListState(
    val content: List<CdsContent>,
) : ContentState()
