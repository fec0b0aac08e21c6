/*
 * Unit-tests the home's row models: how a CategoryRow turns its link into a target, when a Banner
 * shows its play button, and how RowsAdapter reports added rows. categoryRow builds a row with id
 * 42, title "Movies" and one content, so the row is never empty. Each test works on fresh objects.
 */
package app.home.rows2

import app.action.FreeAvailability
import app.action.UnknownState
import androidx.recyclerview.widget.RecyclerView
import app.home.rows.RowsAdapter
import app.rows.RowsListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.repository.models.Category
import uy.com.tordevel.veratv.repository.models.Subscription

class HomeRowsTest {

    /**
     * Only the link changes between tests; the id 42 is what a playlist target carries.
     */
    private fun categoryRow(link: String) = CategoryRow().apply {
        setData(Category(42, link, "Movies", listOf(CdsContent())))
    }

    @Test
    fun categoryRowTargetsItsPlaylistOrTheLinkedSection() {
        // A "/playlist/..." link targets the section index given by the category's id (42), not by
        // the number in the link.
        val playlist = categoryRow("/playlist/9").resolveTarget()
        assertEquals(42, (playlist as SectionIndex).index)

        // Any other link targets a section by id: "/movies/123" gives "123", which resolveTarget
        // also stores in the row's sectionId.
        val row = categoryRow("/movies/123")
        assertEquals("123", (row.resolveTarget() as SectionTarget).sectionId)
        assertEquals("123", row.sectionId)
        assertFalse(row.isEmpty())
        assertEquals(HomeSection.CATEGORY, row.getType())
    }

    @Test
    fun categoryRowWithoutLinkHasNoTarget() {
        // An empty link gives no target, and a link without slashes such as "single" leaves
        // sectionId empty.
        val row = categoryRow("")
        assertNull(row.resolveTarget())
        assertEquals("", categoryRow("single").apply { resolveTarget() }.sectionId)
    }

    @Test
    fun bannerPlayButtonFollowsLinkGuestAndPlayState() {
        val content = CdsContent()
        // A new banner starts hidden: a signed-in viewer gets no play button, a guest with content does.
        val banner = Banner("t", "s", "img", content, "")
        assertFalse(banner.shouldShowPlayButton(true))
        assertTrue(banner.shouldShowPlayButton(false))

        // Once playStatus is set to FreeAvailability or UnknownState, a signed-in viewer gets the
        // button too.
        banner.playStatus = FreeAvailability
        assertTrue(banner.shouldShowPlayButton(true))
        banner.playStatus = UnknownState
        assertTrue(banner.shouldShowPlayButton(true))

        // Any link hides the button, whatever the state.
        val linked = Banner("t", "s", "img", content, "https://x.example/p")
        // Even a play state that would show the button is overridden by the link.
        linked.playStatus = FreeAvailability
        assertFalse(linked.shouldShowPlayButton(false))
        assertTrue(linked.hasExternalLink())
    }

    @Test
    fun aNewRowIsReportedAsInsertedAtTheEnd() {
        // The listener's callbacks do nothing; only the adapter's insert notifications are
        // checked.
        val adapter = RowsAdapter(object : RowsListener {
            override fun onContentOpened(content: CdsContent) {}
            override fun onSubscriptionSelected(subscription: Subscription) {}
        })
        val inserted = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart }
        })
        adapter.addRow(categoryRow("/movies/1"))
        adapter.addRow(categoryRow("/movies/2"))
        // Each addRow reports one insertion at the current end: position 0, then 1.
        assertEquals(listOf(0, 1), inserted)
    }
}
