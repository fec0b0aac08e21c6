package app.toolbar

/**
 * The host of a fragment that owns the toolbar; onUiReset puts it back in its default state,
 * refresh sets it up again with an empty title, no back arrow and the logo shown.
 */
interface ListenerCallbacks {
    fun onUiReset()
    fun refresh()
}
