/*
 * Fetches one page of contents from CdsRepository and hands it to the callback. The request kind
 * is checked in order: a filtered source runs a ContentFilter query, a categoryType of 1 asks by
 * category id, and anything else asks by tag with categoryValue as text.
 */
package app.category

import app.cds.CdsRepository
import app.cds.AppConfigRepository
import app.catalog.parseIntOrNull
import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.Order
import uy.com.tordevel.cds.filter.Type
import uy.com.tordevel.cds.models.CdsContent

class ContentPageLoader(private val source: ContentDataSource, private val startIndex: Int, private val loadSize: Int, private val callback: (List<CdsContent>?) -> Any?)
{
    suspend fun load()
    {
        val source = this.source
        val list = if (source.filtered)
        {
            // categoryValue must be numeric here, or toInt throws NumberFormatException.
            val builder = ContentFilter.ContentFilterBuilder().categories(source.categoryValue.toInt())
            // Without a user config the filter limit falls back to 21.
            val limit = AppConfigRepository.userConfig?.apps?.contentLimit ?: 21
            val filter = builder.limit(limit).order(Order.DESC).visible(Type.TRUE).paging(startIndex, loadSize).orderBy("destacado").build() as ContentFilter
            
            val repo = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
            repo.fetchContents(filter)
        }
        else if (source.categoryType == 1)
        {
            val repo = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
            // A categoryValue that parseIntOrNull does not turn into a number is requested as id
            // -1.
            val categoryId = source.categoryValue.parseIntOrNull() ?: -1
            repo.fetchByCategory(categoryId, startIndex, loadSize)
        }
        else
        {
            val repo = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
            repo.fetchByTag(startIndex, loadSize, source.categoryValue)
        }
        
        this.callback(list.filterIsInstance<CdsContent>())
    }
}
