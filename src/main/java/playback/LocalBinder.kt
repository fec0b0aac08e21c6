package playback

import android.os.Binder
import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService

/** The binder BackgroundRadioPlaybackService returns to clients in its own process. */
class LocalBinder(val service: BackgroundRadioPlaybackService) : Binder()
