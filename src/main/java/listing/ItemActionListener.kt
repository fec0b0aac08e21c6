package listing

/** Receives the item behind a row's show-more action (a tag, a category target or a row id). */
fun interface ItemActionListener {
    fun onShowMore(item: Any?)
}
