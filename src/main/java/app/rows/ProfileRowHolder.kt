/*
 * Shows a ProfileSection as a horizontal strip of profile items on a padded background, with the
 * usual header hidden. Init restyles the list and posts RunnableTask code 0. Each bind sets the
 * row click handler, stores the category id, reloads the adapter's profiles and posts RunnableTask
 * code 1.
 */
package app.rows

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListHeaderBinding
import gateway.AppGateway
import app.home.rows.ProfileAdapter
import app.home.rows2.ProfileSection
import app.home.rows2.Section
import app.home2.ImageOrientation
import app.ui.ActionTask
import app.ui.ClickDispatcher
import app.rows.RunnableTask
import app.rows.RowsListener
import kotlin.math.roundToInt
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsList

class ProfileRowHolder(view: View, clickListener: RowsListener) : ViewHolderBase(view) {

    val binding = DataBindingUtil.bind<ListHeaderBinding>(view)

    val adapter = ProfileAdapter(ClickDispatcher(clickListener, 9), ActionTask(this, 21))

    var categoryId: String = ""
    
    init {
        binding?.run {
            header?.root?.visibility = View.GONE
            list.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@ProfileRowHolder.adapter.apply {
                    orientation = ImageOrientation.HORIZONTAL
                }
                setBackgroundResource(R.drawable.profile_background)

                val size = resources.getDimensionPixelSize(R.dimen.normal_spacing)
                setPadding(size, size, size, size)
                clipToPadding = false

                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = size
                    bottomMargin = size
                }.also {
                    // Assigning layoutParams again makes the view request a new layout with the
                    // changed constraints.
                    layoutParams = it
                }

                post(RunnableTask(this@ProfileRowHolder, 0))
            }
        }
    }

    override fun bind(row: Section) {
        if (row is ProfileSection) {

            val profile = row.profile
            val contents = profile.contents as CdsList
            onClick = AppGateway(row, 18)

            categoryId = (profile.categoryId).toString()

            adapter.apply {
                // Every bind switches the orientation to VERTICAL, overriding the HORIZONTAL set
                // in init.
                orientation = ImageOrientation.VERTICAL
            }

            val items = contents.contents?.toList() ?: listOf()
            adapter.profiles.run {
                clear()
                addAll(items)
            }
            adapter.notifyDataSetChanged()

            binding?.run {
                list?.apply {
                    post(RunnableTask(this@ProfileRowHolder, 1))
                }
            }
        }
    }


    /**
     * Sizes the items so that 3.4 of them fit
     * across the list's current width
     */
    fun updateColumnCount() {
        binding?.list?.run {
            val padding = resources.getDimensionPixelSize(R.dimen.normal_spacing)
            // (3.4f).toInt() is 3, so three spacings are reserved. For example, with width 1000,
            // padding 16 on each side and spacing 16, free is 1000 - 32 - 48 = 920, and 920 / 3.4
            // ≈ 270.6 rounds to 271 px per item.
            val diff = padding * (3.4f).toInt()
            val free = width - paddingStart - paddingEnd - diff
            val max = free / (3.4f)
            val it = max.roundToInt()
            // A list that has not been laid out yet has width 0, which gives a non-positive size
            // and is skipped. An unchanged size also skips the full refresh.
            if (it > 0) {
                if (this@ProfileRowHolder.adapter.itemSize != it) {
                    this@ProfileRowHolder.adapter.apply {
                        itemSize = it

                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
