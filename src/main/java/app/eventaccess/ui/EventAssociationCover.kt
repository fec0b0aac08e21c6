/*
 * Holds the state shared between the access observer and the cover view, and builds that view.
 * dispatchAccess reads the configured access button action kind, maps it to a ProviderType and
 * passes it to eventAccessFlowDispatcher. createStartFlowView fills a new
 * EventAssociationStartFlowView from the section's accessControl and an inflated ActionBinding,
 * with the labels depending on userSignedIn. AccessStateObserver assigns coverView, so code
 * reading it must run after a cover has been built.
 */
package app.eventaccess.ui

import fe.model.FESectionLayout
import app.cds.AppConfigRepository
import app.cds.ProviderType
import app.content2.ClickHandler
import app.databinding.ActionBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.event_association.EventAssociationStartFlowView

public class EventAssociationCover {
    public var accessState: LiveData<AccessState>? = null
    public var observer: AccessStateObserver? = null

    /**
     * Reading this before AccessStateObserver has built a cover throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var coverView: EventAssociationStartFlowView

    /**
     * This must be assigned before dispatchAccess runs, because it is read on the first line of
     * that method.
     */
    public lateinit var eventAccessFlowDispatcher: EventAccessFlowDispatcher

    public fun dispatchAccess(fragment: Fragment) {
        val dispatcher = eventAccessFlowDispatcher
        val activity = fragment.requireContext()
        // If any link in the chain is null, the kind is null and maps to NONE, so no flow starts.
        // For example, a kind of "elon" maps to ELON.
        val actionType =
            AppConfigRepository.appSettings?.specialEvent?.accessControl?.button?.action?.kind
        val flowType = when (actionType) {
            "webstore" -> ProviderType.WEBSTORE
            "elon" -> ProviderType.ELON
            "activacion" -> ProviderType.ACTIVATION
            else -> ProviderType.NONE
        }
        dispatcher.launchFlow(activity, flowType)
    }

    public companion object {
        public fun createStartFlowView(
            context: Context,
            section: FESectionLayout,
            userSignedIn: Boolean,
            defaultAction: () -> Unit
        ): EventAssociationStartFlowView {
            // This throws if the section has no accessControl, so callers must only pass sections
            // that have one.
            val accessControl = section.accessControl!!
            val title = accessControl.title
            // A missing subtitle or missing button text becomes an empty string, while the title
            // is passed on as it is.
            val subtitle = accessControl.subtitle ?: ""
            val actionLabel = accessControl.button?.text ?: ""
            val coverView =
                EventAssociationStartFlowView(context, null as AttributeSet?).apply {
                    this.actionLabel = actionLabel
                    this.userSignedIn = userSignedIn
                    this.defaultAction = defaultAction
                    val binding = ActionBinding.inflate(
                        LayoutInflater.from(context),
                        this,
                        true
                    )
                    signStateView = binding
                    orientation = LinearLayout.VERTICAL
                    binding.setVisible(this.userSignedIn)
                    binding.value = title
                    binding.subtitle = subtitle
                    // Signed out, binding.title gets the sign-in string, so the label from
                    // accessControl.button.text appears only once the user is signed in.
                    binding.title = if (!this.userSignedIn)
                        context.getString(R.string.signin)
                    else
                        this.actionLabel
                    with(binding.button) {
                        requestFocus()
                        setOnClickListener(ClickHandler(this@apply, 6))
                    }
                    // The cover fills its parent on both axes.
                    layoutParams =
                        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                }
            return coverView
        }
    }
}
