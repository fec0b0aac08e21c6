package uy.com.tordevel.veratv.ui.details

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.home.ShadowCastContext
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.TestSession
import uy.com.tordevel.veratv.ui.login.SignInActivity
import uy.com.tordevel.veratv.ui.player.SinglePlayerActivity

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

    // The play button, through the screen's event handler: a free video plays. On a
    // subscription video a guest's play state is the subscription offer, which only a signed-in
    // user is shown (play goes to the purchase page, which needs the user's id token); the guest
    // gets the sign-in request in its place.
    @Test
    fun playOpensThePlayerForAFreeVideoAndAGuestIsAskedToSignInForAPaidOne() {
        TestSession.reset()
        val free = ScreenRun.open(VideoDetailsActivity::class.java) { putExtra("publicId", "pelicula-la-rambla") }
        free.binding.bottomBar.playButton.performClick()
        ScreenRun.settle(2000)
        assertEquals(SinglePlayerActivity::class.java.name, shadowOf(free).nextStartedActivity?.component?.className)

        val paid = ScreenRun.open(VideoDetailsActivity::class.java) { putExtra("publicId", "la-costa-t1-e1") }
        val bar = paid.binding.bottomBar
        assertTrue(bar.playButton.text.toString(), bar.playButton.text.startsWith("Suscríbete"))
        assertEquals(View.GONE, bar.playButton.visibility)
        assertEquals(View.VISIBLE, bar.shareButton.visibility)
        bar.playButton.performClick()
        ScreenRun.settle(2000)
        assertEquals(null, shadowOf(paid).nextStartedActivity)
        bar.shareButton.performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(paid).nextStartedActivity?.component?.className)
    }
}
