/*
 * A LinearLayout holding a bound action view whose visibility and title follow the sign-in state:
 * a sign-in prompt when signed out, the stored action label when signed in.
 */
package uy.com.tordevel.veratv.ui.event_association

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.databinding.ActionBinding
import uy.com.adinet.adinettv.R

class EventAssociationStartFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    lateinit var signStateView: ActionBinding
    lateinit var defaultAction: (() -> Unit)
    var actionLabel: String? = null
    var userSignedIn: Boolean = false
    
    /**
     * signStateView must be assigned before this is called, or reading the lateinit throws; when
     * signed in the title is actionLabel, which may still be null.
     */
    fun setSignedState(signedIn: Boolean) {
        this.signStateView.setVisible(signedIn)
        signStateView.title = if (!signedIn) {
            context.getString(R.string.signin)
        } else {
            this.actionLabel
        }
        
    }
}
