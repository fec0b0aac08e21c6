package app.web

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class RadiosViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts in the loading state, so the spinner shows before the first load.
     */
    val stateFlow: s3.w0_2 = s3.o_2.c(RadiosLoadingEvent)

    val flow: s3.f0_2 = s3.o_2.g(stateFlow)

    /**
     * Station to select once radios load; it is cleared after playback starts.
     */
    var pendingStationId : String? = null
}
