/*
 * Marks a radio item as current in the shared radio cache, then fetches its playback setup and
 * publishes it as a result state.
 */
package app.cds.viewmodel

import app.cds.CdsRepository
import app.cds.favorites.RadioContentCache
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.RadioItemVO

internal class RadioItemLoader(
    private val content: CdsContent,
    private val repository: ContentViewModel,
    private val signedIn: Boolean
) {
    suspend operator fun invoke() {
        val radioItemVO = RadioItemVO(content)
        // The cache is set before the fetch, so it stays set even if the setup fails.
        RadioContentCache.radioStore.current = radioItemVO
        val result = (CdsRepository.instance ?: throw Exception("CdsClient not initialized")).getContentSetup(content)
        // A failure always passes false for the signed-in flag.
        repository.state.value = when (result) {
            is Result.Success -> ResultContentState(Result.Success(result.data), content, signedIn)
            is Result.Fail -> ResultContentState(Result.Fail<Any?>(result.error), content, false)
        }
    }
}
