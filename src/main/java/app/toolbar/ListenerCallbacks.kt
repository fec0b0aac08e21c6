package app.toolbar

/** The host of a fragment that owns the toolbar; onUiReset puts it back in its default state. */
interface ListenerCallbacks {
    fun onUiReset()
}
