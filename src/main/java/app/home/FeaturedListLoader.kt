package app.home

import app.cds.CdsRepository
import app.home.rows2.ChannelRow
import app.home2.HomeViewModel

class FeaturedListLoader(
    private val owner: HomeViewModel,
    private val request: FEListItem
) {
    suspend operator fun invoke(page: Int): ChannelRow {
        // Title, filter and hasNext come from createRow; page only affects the fetch.
        val (title, filter, hasNext) = owner.createRow(request)

        // Throws a plain Exception when no repository exists, before anything is fetched.
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val items = client.fetchRelatedIds(page, filter)

        return ChannelRow(
            title = title,
            items = items,
            hasNextPage = hasNext
        )
    }
}
