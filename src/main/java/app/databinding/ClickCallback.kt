package app.databinding

/** Receives the clicks of a binding's listeners, each tagged with its id. */
interface ClickCallback {
    fun onAction(type: Int)
}
