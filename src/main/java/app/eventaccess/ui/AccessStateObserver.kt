/*
 * Reacts to each AccessState update by building or updating the EventAssociationStartFlowView held
 * in the shared EventAssociationCover and adding it to the container. CoverState adds a signed-out
 * cover whose default action starts sign-in. SignInRequiredState either switches the cover already
 * on top of the container to signed state, or adds a new signed-in cover. AllowedState and
 * BlockedState only call onOtherState, and any other state throws. Every view built here is stored
 * in cover.coverView, so later updates and the cover's own code reach the same view.
 */
package app.eventaccess.ui

import fe.model.FESectionLayout

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import uy.com.tordevel.veratv.ui.base.activity.BaseActivity

import uy.com.tordevel.veratv.ui.event_association.EventAssociationStartFlowView

public class AccessStateObserver(
    public val cover: EventAssociationCover,
    public val container: ViewGroup,
    public val onOtherState: () -> Unit,
    public val fragment: Fragment
) : Observer<AccessState> {

    public override fun onChanged(accessState: AccessState) {
        val section: FESectionLayout = accessState.section
        if (accessState is CoverState) {
            val context: Context = container.getContext()
            // Assigning coverView before addView keeps the shared field pointing at the view that
            // is now on screen.
            cover.coverView = (EventAssociationCover.createStartFlowView(context, section, false) {
                BaseActivity.startSignIn(fragment.requireActivity() as BaseActivity)
            })
            container.addView(cover.coverView)
        } else {
            if (accessState is SignInRequiredState) {
                // On an empty container the index is -1, getChildAt returns null, and the type
                // check below fails, so a new cover is built.
                val currentEvent = container.getChildAt(container.getChildCount() - 1)
                if (currentEvent is EventAssociationStartFlowView) {
                    // This changes cover.coverView, not currentEvent, so it relies on the topmost
                    // start-flow view being the one stored earlier.
                    cover.coverView.setSignedState(true)
                    cover.coverView.defaultAction = UrlExpander(cover, fragment, 1)
                } else {
                    val context: Context = container.getContext()
                    cover.coverView = (EventAssociationCover.createStartFlowView(
                        context,
                        section,
                        true,
                        UrlExpander(cover, fragment, 0)
                    ))
                    container.addView(cover.coverView)
                }
            } else {
                // Only AllowedState and BlockedState reach onOtherState; any other subtype throws
                // here.
                if (accessState !is AllowedState && accessState !is BlockedState) {
                    throw NoWhenBranchMatchedException()
                }
                onOtherState()
            }
        }
    }
}
