/*
 * Turns an item callback into a RowsListener call, with the kind chosen at construction. The
 * argument is cast to CdsContent, except in kind 3, which builds a CdsViewHolder from a data
 * binding. Kinds 0, 1, 2, 4, 6, 10 and 11, and any unlisted kind, just call onContentSelected.
 * Kinds 5 and 8 route by content type, and kinds 7 and 9 require the listener to be a
 * RowsActivity.
 */
package app.ui

import app.rows.RowsListener
import android.content.Intent
import androidx.databinding.ViewDataBinding
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity
import uy.com.tordevel.veratv.ui.details.ProfileDetailActivity

// Handles a click or binding callback; [kind] selects which handler runs.
internal class ClickDispatcher(
    val clickListener: RowsListener,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(it: Any?): Any {
        when (kind) {
            0 -> {
                val content = it as CdsContent
                clickListener.onContentSelected(content)
                return Unit
            }

            1 -> {
                val content = it as CdsContent
                clickListener.onContentSelected(content)
                return Unit
            }

            2 -> {
                val content = it as CdsContent
                clickListener.onContentSelected(content)
                return Unit
            }

            3 -> {
                val binding = it as ViewDataBinding
                // Acts as a view-holder factory that passes this dispatcher's listener to the new
                // holder; a non-binding argument throws ClassCastException.
                return CdsViewHolder(binding, clickListener)
            }

            4 -> {
                val content = it as CdsContent
                clickListener.onContentSelected(content)
                return Unit
            }

            5 -> {
                val content = it as CdsContent
                // Events open through openVodContent, and all other content through
                // onContentOpened.
                if (content.isEvent()) {
                    clickListener.openVodContent(content)
                } else {
                    clickListener.onContentOpened(content)
                }
                return Unit
            }

            6 -> {
                val content = it as CdsContent
                clickListener.onContentSelected(content)
                return Unit
            }

            7 -> {
                val content = it as CdsContent
                (clickListener as RowsActivity).playContent(content)
                return Unit
            }

            8 -> {
                val content = it as CdsContent
                // Channels open through openItem, and anything else is only selected.
                if (content.isChannel()) {
                    clickListener.openItem(content)
                } else {
                    clickListener.onContentSelected(content)
                }
                return Unit
            }

            9 -> {
                val content = it as CdsContent
                val activity = clickListener as RowsActivity
                // Starts the profile detail screen with the content under the "content" extra, and
                // throws ClassCastException if the listener is not a RowsActivity.
                val intent = Intent(activity, ProfileDetailActivity::class.java)
                intent.putExtra("content", content)
                activity.startActivity(intent)
                return Unit
            }

            10 -> {
                val content = it as CdsContent
                clickListener.onContentSelected(content)
                return Unit
            }

            11 -> {
                val content = it as CdsContent
                clickListener.onContentSelected(content)
                return Unit
            }

            else -> {
                // Unknown kinds fall back to selection instead of throwing, unlike ActionTask.
                val content = it as CdsContent
                clickListener.onContentSelected(content)
                return Unit
            }
        }
    }
}
