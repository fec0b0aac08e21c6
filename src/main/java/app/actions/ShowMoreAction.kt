package app.actions

import app.rows.LinkListHolder
import app.rows.RowsListener

/**
 * The "show more" tap of a home row, by kind: 18 passes the link of a LinkListHolder's row to the
 * rows listener, which opens it.
 */
class ShowMoreAction(private val kind: Int, private val listener: RowsListener, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            18 -> listener.onClick((target as LinkListHolder).link)
            else -> throw IllegalArgumentException("No show-more action of kind $kind")
        }
    }
}
