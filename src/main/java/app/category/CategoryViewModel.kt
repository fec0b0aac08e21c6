package app.category

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.cds.viewmodel.ContentViewModel
import uy.com.tordevel.cds.models.CdsContent

class CategoryViewModel(application: Application, categoryValue: String, type: Int, filtered: Boolean) : ContentViewModel(application)
{
    val pagedContent: LiveData<PagedList<CdsContent>>
    
    init
    {
        val source = ContentDataSourceFactory(this.viewModelScope, categoryValue, type, filtered)
        // Pages hold 10 items and placeholders are off, so the list grows only as real pages
        // arrive.
        val builder = PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(false)
        pagedContent = source.toLiveData(builder.build())
    }

    /** A tapped content of the list: a series is opened by its id, anything else is set up for playback. */
    fun selectContent(content: CdsContent)
    {
        if (content.isSerie()) loadContentById(content.getId().toString()) else castToDevice(content)
    }
}
