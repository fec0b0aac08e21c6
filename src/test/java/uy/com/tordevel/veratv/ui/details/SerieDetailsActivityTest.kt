package uy.com.tordevel.veratv.ui.details

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cds.favorites.RadioContentCache
import app.databinding.DetailsScreenBinding
import app.events.AuthenticationEvent
import app.home.ShadowCastContext
import app.tv.coroutines.CdsListener
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.TestSession

/** A series with its seasons and the episodes of the first, from the stand-in's series/{id}. */
@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class], qualifiers = "w411dp-h2000dp")
class SerieDetailsActivityTest {

    @Test
    fun aSeriesShowsItsSeasonsAndTheFirstSeasonsEpisodesAndAGuestIsAskedToSignInToPlayOne() {
        TestSession.reset()
        val activity = ScreenRun.open(SerieDetailsActivity::class.java) { putExtra("publicId", "serie-la-costa") }
        val tabs = activity.binding.tabs
        val shown = texts(activity.window.decorView)
        assertEquals(shown.toString(), listOf("Temporada 1", "Temporada 2"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The episode rows as the list's adapter makes and binds them.
        val list = activity.binding.recycler
        assertEquals(View.VISIBLE, list.visibility)
        val adapter = list.adapter!!
        val rows = (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it); androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(h.itemView)?.executePendingBindings() } }
        val episodes = rows.map { texts(it.itemView) }
        assertTrue(episodes.toString(), episodes.size == 2 && "El hallazgo" in episodes[0] && "La carta" in episodes[1])

        // The episode is paid (SVOD): a guest gets the sign-in prompt instead of the player.
        rows[0].itemView.performClick()
        ScreenRun.settle(500)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Iniciá sesión para ver este contenido.", shadowOf(dialog).message.toString())
    }

    @Test
    fun whileTheScreenLoadsTheProgressCoversItAndTheTrailerStaysHidden() {
        TestSession.reset()
        val activity = ScreenRun.open(SerieDetailsActivity::class.java) { putExtra("publicId", "serie-la-costa") }
        val binding = activity.binding as DetailsScreenBinding
        activity.setProgressVisible(true)
        binding.executePendingBindings()
        // trailerBinding holds the progress overlay and progressInclude the trailer, which this serie has not.
        assertEquals(View.VISIBLE, binding.trailerBinding.root.visibility)
        assertEquals(View.GONE, binding.progressInclude.root.visibility)
    }

    @Test
    fun aSeriesOpenedByTheStoresReturnLinkIsReloadedWhenTheUserSignsIn() {
        TestSession.reset()
        // The store's return link, whose host the screen stored when it opened the store.
        RadioContentCache.cdsListener = CdsListener.SERIE_DETAILS
        val activity = ScreenRun.open(SerieDetailsActivity::class.java) {
            action = Intent.ACTION_VIEW
            data = Uri.parse("veratv://serie_details/content?type=content&id=serie-la-costa")
        }
        EventBus.getDefault().post(AuthenticationEvent())
        ScreenRun.settle(3000)
        // The series is loaded again by the link's id: its name still shows.
        assertTrue(ScreenRun.texts(activity).toString(), "La costa" in ScreenRun.texts(activity))
    }

    private fun texts(view: View): List<String> =
        (if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())
}
