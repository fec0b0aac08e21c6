/*
 * Fetches one item by id through the shared repository singleton, then either hands it to the view
 * model for casting or publishes a not-found state.
 */
package app.cds.viewmodel

import app.cds.CdsRepository
import uy.com.tordevel.cds.models.CdsContent

internal class ContentByIdLoader(
    private val repository: ContentViewModel,
    private val contentId: String
) {
    suspend operator fun invoke() {
        val content = (CdsRepository.instance ?: throw Exception("CdsClient not initialized")).fetchGenre(contentId)
        if (content != null) {
            repository.castToDevice(content as CdsContent)
        } else {
            repository.state.value = ContentNotFound()
        }
    }
}
