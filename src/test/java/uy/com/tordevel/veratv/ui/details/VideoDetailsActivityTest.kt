package uy.com.tordevel.veratv.ui.details

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import app.home.ShadowCastContext
import uy.com.tordevel.veratv.DeviceRunner

@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class])
class VideoDetailsActivityTest {

    // ActionHandler opens the screen with the content's public id under "publicId".
    @Test
    fun aVideoOpenedByPublicIdShowsItsDetailsAndItsListAndShareActions() {
        val activity = ScreenRun.open(VideoDetailsActivity::class.java) { putExtra("publicId", "pelicula-la-rambla") }
        val shown = ScreenRun.texts(activity)
        assertTrue(shown.toString(), "La rambla" in shown)
        assertTrue(shown.toString(), "Comedia de verano" in shown)
        assertTrue(shown.toString(), "Mi lista" in shown && "Compartir" in shown)
    }
}
