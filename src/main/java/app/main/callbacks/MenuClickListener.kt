package app.main.callbacks

/** Receives taps on the rows of the more-menu. */
interface MenuClickListener {
    fun onMenuItemClicked(position: Int)
}
