package uy.com.tordevel.veratv.ui.main.live.channels

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import app.home.ShadowCastContext
import epg.ComposeRun
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.details.ScreenRun

@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class])
class ChannelDetailsActivityTest {

    // A "canal/" push opens the screen with the channel's public id under "channelId" (ActionHandler).
    @Test
    fun aChannelShowsItsGuideAndVideosTabsWithTodaysPrograms() {
        val activity = ScreenRun.open(ChannelDetailsActivity::class.java) { putExtra("channelId", "canal-10") }
        // The channel and its guide come from the stand-in server; a slow machine may need longer than open's wait.
        ComposeRun.settle { "Noticiero mediodia" in ScreenRun.texts(activity) }
        val shown = ScreenRun.texts(activity)
        assertTrue(shown.toString(), "Diez" in shown)
        assertTrue(shown.toString(), "Programación" in shown && "Videos" in shown)
        assertTrue(shown.toString(), "Noticiero mediodia" in shown)
    }
}
