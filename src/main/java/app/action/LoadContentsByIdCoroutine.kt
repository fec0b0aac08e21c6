/*
 * Clears the rows, loads each list of the settings profile whose groupId equals contentId, then
 * publishes contents and rows as FeaturedContent.
 */
package app.action

import app.cds.AppConfigRepository
import app.home.FeaturedContent

suspend fun loadContentsByIdCoroutine(contentId: String, viewModel: DetailsViewModel) {
    viewModel.rows.clear()

    // If there are no settings or no matching profile, no rows load and an empty FeaturedContent
    // is published.
    val lists = AppConfigRepository.appSettings?.profiles?.values
        ?.firstOrNull { it.groupId == contentId }
        ?.lists
        ?: emptyList()

    for (list in lists) {
        viewModel.loadRow(list, true)
    }
    viewModel.setUiState(FeaturedContent(viewModel.contents, viewModel.rows))
}
