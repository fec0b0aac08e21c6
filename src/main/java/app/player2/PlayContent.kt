/*
 * Carries a setup Result together with its content as TvGuideUiState.
 */
package app.player2

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result

data class PlayContent(
    val setup: Result<*>, val content: CdsContent
): TvGuideUiState
