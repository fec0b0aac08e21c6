/*
 * Routes a click payload by kind: kind 0 hands a non-null CdsContent to the owner's listener and
 * ignores null, while any other kind casts the listener to RowsActivity and reports a Banner
 * click.
 */
package app.rows

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity

class ActionCallback(val owner: CoverState, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val content = p1 as CdsContent?
                if (content != null) {
                    owner.listener.onContentSelected(content)
                }
            }
            else -> (owner.listener as RowsActivity).onBannerClick(p1 as Banner)
        }
    }
}
