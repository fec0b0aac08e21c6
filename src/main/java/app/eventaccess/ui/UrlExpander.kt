package app.eventaccess.ui

import androidx.fragment.app.Fragment

/**
 * The start-flow button's action for a signed-in user: launches the configured access flow.
 * [kind] tells which place built it (0: a new cover view, 1: a cover switched to signed-in); both
 * act the same.
 */
class UrlExpander(private val cover: EventAssociationCover, private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() = cover.dispatchAccess(fragment)
}
