/*
 * Builds one page of a radio row for a feed request. It is used as a suspend function from page
 * number to Section. The title and flags come from the owning view model, and the contents come
 * from the shared repository.
 */
package app.home

import app.cds.CdsRepository
import app.home.rows2.RadioRow
import app.home.rows2.Section
import app.home2.HomeViewModel
import fe.model.FEListItem

class UserListLoader(
    private val owner: HomeViewModel,
    private val request: FEListItem
) : suspend (Int) -> Section {
    override suspend operator fun invoke(page: Int): RadioRow {

        // Title, filter and hasNext come from channelListArgs; page only affects the fetch.
        val (title, filter, hasNext) = with(app.home.HomeViewModel) { owner.channelListArgs(request) }

        // If the repository instance is missing, the load throws instead of returning an empty
        // row.
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val items = client.fetchRelatedContents(page, filter)

        // The fetched contents are passed through as radios without conversion, and hasNext
        // becomes withFavorites.
        return RadioRow(
            title = title,
            radios = items,
            withFavorites = hasNext
        )

    }
}
