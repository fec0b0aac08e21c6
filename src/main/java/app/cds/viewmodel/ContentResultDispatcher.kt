/*
 * Fetches setup data for a related item at a given page and wraps it as a state. The state goes to
 * the callback when one is given, otherwise into the view model's state.
 */
package app.cds.viewmodel

import app.cds.CdsRepository
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result

internal class ContentResultDispatcher(
    private val content: CdsContent,
    private val position: Int?,
    private val relatedContent: CdsContent,
    private val page: Int,
    private val callback: ((Any) -> Unit)?,
    private val repository: ContentViewModel
) {
    suspend operator fun invoke() {
        val result = (CdsRepository.instance ?: throw Exception("CdsClient not initialized")).fetchContentSetup(relatedContent, page)
        // Only a success carries the position; any other result is wrapped with the content alone.
        val state = if (result is Result.Success) {
            SuccessContentState(Result.Success(result.data), content, position)
        } else {
            SetupContentState(result, content)
        }
        if (callback != null) {
            callback.let { it(state) }
        } else {
            repository.state.value = state
        }
    }
}
