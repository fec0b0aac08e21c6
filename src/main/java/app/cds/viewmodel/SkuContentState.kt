/*
 * ContentState pairing a loaded sku list with its content.
 */
package app.cds.viewmodel

import uy.com.tordevel.cds.models.CdsContent

internal class SkuContentState(
    val skus: List<*>,
    val content: CdsContent,
) : ContentState()
