package app.action

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.cds.viewmodel.ContentLoaded
import app.cds.viewmodel.ContentViewModel
import kotlinx.coroutines.launch
import app.action.loadVideoListCoroutine as fetchRelatedVideos
import uy.com.tordevel.cds.models.CdsVideo

/**
 * ContentViewModel of the video details screen: it also gives the loaded video and loads the
 * related videos.
 */
class VideoListViewModel(app: Application) : ContentViewModel(app) {

    /** Each video that a load posts as ContentLoaded; other states pass it by. */
    val mediaPlayState: LiveData<CdsVideo> = MediatorLiveData<CdsVideo>().apply {
        addSource(state) { s -> ((s as? ContentLoaded)?.content as? CdsVideo)?.let { value = it } }
    }

    /** Loads the videos related to [video]; posts ListLoaded, or Timeout when the fetch fails. */
    fun loadVideoListCoroutine(video: CdsVideo) {
        viewModelScope.launch { fetchRelatedVideos(video, this@VideoListViewModel) }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
