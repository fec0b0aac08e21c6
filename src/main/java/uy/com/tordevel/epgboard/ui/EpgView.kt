/*
 * Builds the programme board from an inflated layout holding a tab row, a vertical recycler for
 * the listing and a horizontal recycler for the time slots. Both adapters receive this view's cell
 * width and midnight time, and the listing adapter also receives the shared observer subject.
 * Attaching the listing adapter registers a one-shot layout listener that scrolls the time row to
 * the current slot once the view is laid out. Tab labels are chosen at construction from whether
 * it is night time.
 */
package uy.com.tordevel.epgboard.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import java.util.Calendar
import java.util.Date

import epgboard.R

import databinding.EpgBoardBinding

import observer.ObserverSubject

import listeners.ScrollListener
import listeners.TabSelectionListener

import uy.com.tordevel.epgboard.ui.components.EpgAdapter
import uy.com.tordevel.epgboard.ui.components.EpgScheduleAdapter
import uy.com.tordevel.epgboard.ui.components.TimeSlot

import utils.dimenPx
import utils.isNightTime
import utils.midnightOf

/**
 * The type Epg view.
 *
 * Custom view schedule, delimited by times, with several columns.
 */
class EpgView @JvmOverloads constructor(
    ctx: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(ctx, attrSet, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Seeded in init with midnight as both start and current time.
     */
    internal val subject = ObserverSubject()
    /**
     * Captured once at construction, so a board kept open past midnight still uses the earlier
     * day.
     */
    internal val midnightTime = getMidnightTime()
    private var tabsRenamed = false

    /**
     * Indexes of the second and third tabs, the ones whose labels init rewrites.
     */
    internal val tomorrowTabIndex = 1
    internal val tonightTabIndex = 2
    private val tabSelectedListener = TabSelectionListener(this)

    internal val binding: EpgBoardBinding

    private val epgTabLayout : TabLayout
    internal val cellWidth: Double

    private fun getMidnightTime(): Long {
        return Calendar.getInstance().time.midnightOf().time
    }

    fun scrollToSlot(slot: TimeSlot) {
        val adapter = binding.scheduleRecycler.adapter as EpgScheduleAdapter
        // A slot missing from the adapter's positions map falls back to position 0.
        val position = adapter.positions[slot] ?: 0
        binding.scheduleRecycler.smoothScrollToPosition(position)
    }

    fun getEpgAdapter(): EpgAdapter? {
        return binding.epgRecycler.adapter as? EpgAdapter
    }

    /**
     * Cell width and midnight are set before the adapter is attached, so its first bind already
     * sees them.
     */
    fun setEpgAdapter(adapter: EpgAdapter) {
        adapter.cellWidth = cellWidth
        adapter.midnightTime = midnightTime
        with(binding.epgRecycler) {
            this.adapter = adapter
            adapter.subject = this@EpgView.subject
            // Adds the global layout listener for setting initial scroll position
            viewTreeObserver.addOnGlobalLayoutListener(this@EpgView)
        }
    }

    fun setScheduleAdapter(adapter: EpgScheduleAdapter) {
        adapter.midnightTime = midnightTime
        adapter.cellWidth = cellWidth
        binding.scheduleRecycler.adapter = adapter
    }

    init {
        val scrollListener = ScrollListener(this)
        attrSet?.let {
            context.obtainStyledAttributes(attrSet, R.styleable.EpgView, 0, 0).apply {
                getColor(R.styleable.EpgView_activePrgColor, Color.WHITE)
                ContextCompat.getColor(context, R.color.activeCelTextColor)
            }
        }

        val inflater = LayoutInflater.from(context)
        // Passing this with attach true adds the layout as a child here; the binding must exist
        // before the tabs and recyclers below are configured.
        binding = EpgBoardBinding.inflate(inflater, this, true)

        // Tablayout
        epgTabLayout = binding.epgTabLayout.apply {
            addOnTabSelectedListener(tabSelectedListener)
        }
        cellWidth = dimenPx(R.dimen.cellWidth, context).toDouble()
        subject.apply {
            startTime = midnightTime.toDouble()
            currentTime = midnightTime.toDouble()
        }
        val verticalManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.epgRecycler.layoutManager = verticalManager

        val horizontalManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.scheduleRecycler.apply {
            layoutManager = horizontalManager
            addOnScrollListener(scrollListener)
        }
        // Renaming tab labels
        if (isNightTime(Date())) {
            epgTabLayout.getTabAt(tomorrowTabIndex)?.text = context.getString(R.string.tomorrow_tab)
            epgTabLayout.getTabAt(tonightTabIndex)?.text = context.getString(R.string.tomorrow_night_tab)
        } else {
            epgTabLayout.getTabAt(tomorrowTabIndex)?.text = context.getString(R.string.tonight_tab)
            epgTabLayout.getTabAt(tonightTabIndex)?.text = context.getString(R.string.tomorrow_tab)
        }
    }

    override fun onGlobalLayout() {
        // Removed first so the jump to the current slot happens only after the first layout pass,
        // not on each later one.
        binding.epgRecycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
        scrollToSlot(TimeSlot.NOW)
    }
}
