/*
 * Builds a fresh ContentDataSource each time Paging asks for one, such as after the previous
 * source is invalidated.
 */
package app.category

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.cds.models.CdsContent

class ContentDataSourceFactory(val scope: CoroutineScope, val categoryValue: String, val categoryType: Int, val filtered: Boolean) : DataSource.Factory<Int, CdsContent>()
{
    var currentSource: ContentDataSource? = null
    val psourceLiveData: MutableLiveData<ContentDataSource> = MutableLiveData()
    
    override fun create(): DataSource<Int, CdsContent>
    {
        val dataSource = ContentDataSource(scope, categoryValue, categoryType, filtered)
        currentSource = dataSource
        // postValue lets observers of psourceLiveData get the newest source from any thread, and
        // currentSource holds the same object.
        psourceLiveData.postValue(dataSource)
        return currentSource!!
    }
}
