package app.player2

/**
 * Content type of the rows of a lazy list of [items]: the rows of these lists are all alike, so
 * every row answers the same null type. [kind] names the list it serves.
 */
class ItemKeyFn(private val items: List<*>, private val kind: Int) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
