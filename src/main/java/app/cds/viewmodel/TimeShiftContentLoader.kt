/*
 * Fetches playback setup for content and, when time shift is enabled, fills in the catch-up start
 * and program markers. The playlist is built against repository while the resulting state is
 * published to viewModel.
 */
package app.cds.viewmodel

import app.cds.CdsRepository
import app.cds.ContentPager
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.ContentSetup

internal class TimeShiftContentLoader(
    private val content: CdsContent,
    private val repository: ContentViewModel,
    private val dataSource: ContentPager,
    private val viewModel: ContentViewModel
) {
    suspend operator fun invoke() {
        // The data source must be a CdsRepository, or this cast throws.
        val result = (dataSource as CdsRepository).getContentSetup(content)
        if (result !is Result.Success) {
            viewModel.state.value = SetupContentState(result, content)
        } else {
            (result.data as ContentSetup).apply {
                // Setups without time shift pass through unchanged.
                isTimeShiftEnabled.takeIf { it }?.let {
                    val useEpoch = usesEpochProgramMarkers()
                    // Its start and markers overwrite the setup's own fields before publishing.
                    val (startEpoch, markers) = ContentViewModel.buildCatchUpPlaylist(repository, this@TimeShiftContentLoader.content, 3, 6L, useEpoch)
                    programMarkers = markers
                    timeShiftStart = startEpoch
                }
            }
            viewModel.state.value = SetupContentState(Result.Success(result.data), content)
        }
    }
}
