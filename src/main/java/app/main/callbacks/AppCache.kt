package app.main.callbacks

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.lastPositionPlayback

/**
 * Both flags start false and stay so until a caller sets them.
 */
class AppCache(app: Application) : BaseCache(app) {
    var cacheEnabled = false
    var cacheReady = false

    /** The screen states this view model posts (loading, device selection, content setup). */
    val liveData: LiveData<Any> get() = state

    /** The content chosen on the screen, such as the first banner's of a profile. */
    val selectedContent = MutableLiveData<CdsContent>()

    /**
     * Chooses [content]. With [play] its playback starts too, from the last position watched when
     * [resume] is set.
     */
    fun selectContent(content: CdsContent, play: Boolean, resume: Boolean) {
        selectedContent.value = content
        if (play) castContent(content, if (resume) content.lastPositionPlayback ?: 0 else 0, null)
    }
}
