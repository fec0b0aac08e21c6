/*
 * Loads category contents page by page for the Paging library, keying pages by the start index
 * sent to the server. The first load starts at index 0 and later loads use the key in params, each
 * in a new coroutine on scope via ContentPageLoader. loadBefore does nothing, so pages are only
 * appended.
 */
package app.category

import app.player.SwitchLambda
import app.ui.StateDispatcher
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.models.CdsContent

class ContentDataSource(val scope: CoroutineScope, val categoryValue: String, val categoryType: Int, val filtered: Boolean) : PageKeyedDataSource<Int, CdsContent>()
{
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CdsContent>)
    {
        val intKey = params.key
        val requestedLoadSize = params.requestedLoadSize
        val onResult = SwitchLambda(9, callback, params)
        scope.launch { ContentPageLoader(this@ContentDataSource, intKey, requestedLoadSize, onResult).load() }
    }
    
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CdsContent>){}
    
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CdsContent>)
    {
        val requestedLoadSize = params.requestedLoadSize
        val onResult = StateDispatcher(callback, 28)
        scope.launch { ContentPageLoader(this@ContentDataSource, 0, requestedLoadSize, onResult).load() }
    }
}
