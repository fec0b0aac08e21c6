package widgets

/** A row of an action list: tapping it runs its action. */
interface ActionItem {
    fun onAction()
}
