package app.rows

/**
 * The "show more" tap of a channel row (kind 1) or a radio row (kind 2): tells [listener] that the
 * row itself was tapped, with no item.
 */
class BlockedState(private val listener: RowsListener, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1, 2 -> listener.onClick(null)
            else -> throw IllegalArgumentException("No row action of kind $kind")
        }
    }
}
