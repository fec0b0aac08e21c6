/*
 * Pairs a content item with its SKU list and mutable play state.
 */
package uy.com.tordevel.veratv.repository.models

import app.action.PlayState
import uy.com.tordevel.cds.models.CdsContent

data class ComingSoonDTO(
    val content: CdsContent,
    val skus: List<String>,
    var playState: PlayState
)
