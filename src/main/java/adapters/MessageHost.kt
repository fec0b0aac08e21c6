package adapters

/** A screen that shows a message from its list or flow to the user. */
interface MessageHost {
    fun showMessage(msg: String)
}
