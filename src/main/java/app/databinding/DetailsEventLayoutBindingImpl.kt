/*
 * Binds a content details screen: seven setters store values and set bits in mDirtyFlags, and
 * executeBindings later reads and clears those bits under a lock and updates only the views whose
 * inputs changed. Bit 128 is the full-refresh bit set by invalidateAll, and every block in
 * executeBindings also runs when it is set. Content drives the title, description and subscribe
 * button background. Player drives the main action button and the labels inside actionsLayout.
 * Favorite, muted, subtitle and click listener each drive one view property. The main action
 * button gets listenerCallback, built with this binding as its ClickHandler, and onClick passes
 * the current player to the view model.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import app.action.PlayState
import app.action.SubscriptionAvailability
import app.action.RentAvailability
import app.action.FreeAvailability
import app.action.HiddenState
import app.action.UnknownState
import app.navigation.ContentScreen
import app.callback.ClickHandler
import app.callback.IdClickListener
import app.compat.ServiceLocator
import app.util.StringUtils

/**
 * The superclass receives its views by index from the mapped bindings array; indices 8, 11, 14 and
 * 15 come from sViewsWithIds, and mapBindings fills the others from the layout.
 */
class DetailsEventLayoutBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : DetailsEventLayoutBinding(bindingComponent, root
        , bindings[14] as Button
        , bindings[15] as Button
        , bindings[8] as AppCompatImageView
        , bindings[6] as TextView
        , bindings[2] as TextView
        , bindings[4] as AppCompatButton
        , bindings[3] as LinearLayout
        , bindings[5] as AppCompatButton
        , bindings[11] as RecyclerView
    ),
    ClickHandler {
    /**
     * Starts with every bit set, and init replaces it with 128 through invalidateAll. Bits 1, 2,
     * 4, 8, 16, 32 and 64 mark content, player, favorite, subtitle, view model, click listener and
     * muted.
     */
    var mDirtyFlags: Long = -1
    val titleView3: TextView
    /**
     * Built once in init with id 1, and attached to the main action button only on a full refresh
     * (bit 128).
     */
    val listenerCallback: IdClickListener

    /**
     * Maps 16 views from the root into the bindings array, using sViewsWithIds for the views found
     * by id.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds))

    /**
     * Clears the tags on the bound views after mapping, records the root, then calls invalidateAll
     * so the first executeBindings pass updates every view.
     */
    init {
        descriptionView.tag = null
        titleView.tag = null
        rememberButton.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        titleView3 = bindings[1] as TextView
        titleView3.tag = null
        actionsLayout.tag = null
        subscribeButton.tag = null
        setRootTag(root)
        // Must be assigned before invalidateAll, because the full-refresh pass attaches it to the
        // main action button.
        listenerCallback = IdClickListener(this, 1)
        invalidateAll()
    }

    /**
     * sourceId is ignored. The view model and player are read when the click happens, so a player
     * set after the last bind is still the one passed. With no view model, the click does nothing.
     */
    override fun onClick(sourceId: Int) {
        val screen = mViewModel
        val state = mPlayer
        screen?.bindContent(state)
    }

    /**
     * Each setter follows this pattern: store the value, set its dirty bit under the lock, notify
     * its property id, then request a rebind. Content uses bit 1 and id 11, the same id that
     * setVariable routes here.
     */
    override fun setContent(content: CdsContent?) {
        mContent = content
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1 }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    /**
     * Bit 16 has no block in executeBindings; the view model is only read in onClick.
     */
    override fun setViewModel(viewModel: ContentScreen?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 16 }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    /**
     * Bit 2 reruns the player block, which rewrites the main action button and the labels.
     */
    override fun setPlayer(player: PlayState?) {
        mPlayer = player
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2 }
        notifyPropertyChanged(58)
        super.requestRebind()
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock, so a setter that runs
     * during the pass marks its bit for the next pass instead of being lost. Each block tests its
     * own bit plus 128. Example: after only setFavorite(false), the flags are 4; 4 and 132 is
     * nonzero, so actionsLayout becomes GONE (8), while 4 and 129, 4 and 130 and the other masks
     * give zero, so no other view is touched.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val contentValue = mContent
        val playState = mPlayer
        val favoriteValue = mFavorite
        val subtitleValue = mSubtitle
        val clickListenerValue = mClickListener
        val mutedValue = mMuted
        var description: String? = null
        var fantasyName: String? = null
        var background: Drawable? = null
        var descriptionVisibility = 0
        // Mask 129 is content or full refresh. A null content leaves the title and description
        // null and isLive false, so the rent selector background is used.
        if (dirtyFlags and 129L != 0L) {
            var isLive = false
            if (contentValue != null) {
                isLive = contentValue.isSLIVE()
                fantasyName = contentValue.getFantasyName()
                description = contentValue.getDescription()
            }
            dirtyFlags = dirtyFlags or if (isLive) 512L else 256L
            val context = subscribeButton.context
            background = if (isLive) AppCompatResources.getDrawable(context, R.drawable.accent_button_selector) else AppCompatResources.getDrawable(
                context, R.drawable.rent_button_selector
            )
            // Visibility 0 is VISIBLE and 8 is GONE, so the description view is hidden when
            // StringUtils.hasText reports no text.
            val hasDescription = StringUtils.hasText(description)
            dirtyFlags = dirtyFlags or if (hasDescription) 8192L else 4096L
            descriptionVisibility = if (hasDescription) 0 else 8
        }
        var actionsVisibility = 0
        // Mask 132 is favorite or full refresh. safeUnbox turns a null Boolean into false, so a
        // null favorite hides actionsLayout.
        if (dirtyFlags and 132L != 0L) {
            val showActions = ViewDataBinding.safeUnbox(favoriteValue)
            dirtyFlags = dirtyFlags or if (showActions) 2048L else 1024L
            actionsVisibility = if (showActions) 0 else 8
        }
        var subscribeVisibility = 0
        // Mask 192 is muted or full refresh. A null muted also unboxes to false and hides the
        // subscribe button.
        if (dirtyFlags and 192L != 0L) {
            val showSubscribe = ViewDataBinding.safeUnbox(mutedValue)
            dirtyFlags = dirtyFlags or if (showSubscribe) 32768L else 16384L
            subscribeVisibility = if (showSubscribe) 0 else 8
        }
        if (0x81L and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(descriptionView, description)
            descriptionView.visibility = descriptionVisibility
            TextViewBindingAdapter.setText(titleView, fantasyName)
            ViewBindingAdapter.setBackground(subscribeButton, background)
        }
        // Only a full refresh reattaches listenerCallback. The !! throws if actionsLayout has no
        // mainActionButton.
        if (dirtyFlags and 128L != 0L) {
            actionsLayout.findViewById<View>(R.id.mainActionButton)!!.setOnClickListener(listenerCallback)
        }
        if (dirtyFlags and 136L != 0L) {
            TextViewBindingAdapter.setText(titleView3, subtitleValue)
        }
        if (dirtyFlags and 132L != 0L) {
            actionsLayout.visibility = actionsVisibility
        }
        // Mask 130 is player or full refresh. The views are looked up inside actionsLayout on
        // every pass. subscriptionDetail may be absent, while the button and the rented label are
        // cast without a null check.
        if (dirtyFlags and 130L != 0L) {
            val actions: View = actionsLayout
            var subscribeText = actions.context.getString(R.string.subscribe_content_msg_default)
            val rentText = actions.context.getString(R.string.rent_action_msg)
            val mainButton = actions.findViewById<View>(R.id.mainActionButton) as AppCompatButton
            val subscriptionDetail: TextView? = actions.findViewById(R.id.subscriptionDetail)
            val rentedLabel = actions.findViewById<View>(R.id.rented_label) as TextView
            // When the user is not logged in, or the state is null or none of the listed types, the
            // button and label keep whatever the previous pass set.
            if (ServiceLocator.of(actions.context).isLoggedIn()) {
                if (playState is HiddenState) {
                    mainButton.visibility = 8
                } else if (playState is SubscriptionAvailability) {
                    rentedLabel.visibility = 8
                    // Example: a catalogue item named Basic gives subscribe_content_msg_data
                    // formatted with Basic. A null item or a null name keeps the default subscribe
                    // text.
                    val item = playState.catalogueItem
                    if (item != null) {
                        val name = item.name
                        if (name != null) {
                            subscribeText = mainButton.context.getString(R.string.subscribe_content_msg_data, name)
                        }
                    }
                    mainButton.text = subscribeText
                    mainButton.background = ContextCompat.getDrawable(mainButton.context, R.drawable.accent_button_selector)
                    mainButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    mainButton.visibility = 0
                    if (subscriptionDetail != null) {
                        val detailItem = playState.catalogueItem
                        val price = detailItem?.price
                        // The price line appears only when both price and periodDescription are
                        // non-empty; otherwise it is hidden.
                        if (price != null && price.isNotEmpty()) {
                            val periodDescription = detailItem?.periodDescription
                            if (periodDescription != null && periodDescription.isNotEmpty()) {
                                subscriptionDetail.visibility = 0
                                subscriptionDetail.text = subscriptionDetail.context.getString(
                                    R.string.subscription_price,
                                    detailItem?.price,
                                    detailItem?.periodDescription
                                )
                            } else {
                                subscriptionDetail.visibility = 8
                            }
                        } else {
                            subscriptionDetail.visibility = 8
                        }
                    }
                } else if (playState is RentAvailability) {
                    rentedLabel.visibility = 8
                    val rentInfo = playState.rentInfo
                    // Example: a price of "10" gives rent_action_whit_price_msg formatted with
                    // rentText and "10". A null rentInfo or an empty price shows rentText alone.
                    mainButton.text = if (rentInfo != null && rentInfo.price.length > 0) {
                        mainButton.context.getString(
                            R.string.rent_action_whit_price_msg,
                            rentText,
                            rentInfo.price
                        )
                    } else {
                        rentText
                    }
                    mainButton.visibility = 0
                    mainButton.background = ContextCompat.getDrawable(mainButton.context, R.drawable.rent_button_selector)
                    mainButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else if (playState is FreeAvailability) {
                    // Free content hides the action button and shows the rented label in its
                    // place.
                    mainButton.visibility = 8
                    rentedLabel.visibility = 0
                } else if (playState is UnknownState) {
                    mainButton.visibility = 8
                    rentedLabel.visibility = 8
                }
            }
        }
        // Mask 160 is click listener or full refresh. A null listener clears the subscribe
        // button's listener.
        if (160L and dirtyFlags != 0L) {
            subscribeButton.setOnClickListener(clickListenerValue)
        }
        if (dirtyFlags and 192L != 0L) {
            subscribeButton.visibility = subscribeVisibility
        }
    }

    override fun setFavorite(favorite: Boolean?) {
        mFavorite = favorite
        synchronized(this) { mDirtyFlags = mDirtyFlags or 4 }
        notifyPropertyChanged(68)
        super.requestRebind()
    }

    override fun setMuted(muted: Boolean?) {
        mMuted = muted
        synchronized(this) { mDirtyFlags = mDirtyFlags or 64 }
        notifyPropertyChanged(82)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, counts as pending.
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun setClickListener(clickListener: View.OnClickListener?) {
        mClickListener = clickListener
        synchronized(this) { mDirtyFlags = mDirtyFlags or 32 }
        notifyPropertyChanged(105)
        super.requestRebind()
    }

    override fun invalidateAll() {
        // Replaces the flags instead of ORing them, because bit 128 alone already makes every
        // block run.
        synchronized(this) { mDirtyFlags = 128L }
        requestRebind()
    }

    override fun setSubtitle(subtitle: String?) {
        mSubtitle = subtitle
        synchronized(this) { mDirtyFlags = mDirtyFlags or 8 }
        notifyPropertyChanged(110)
        super.requestRebind()
    }

    /**
     * No observable fields are watched, so changes inside bound objects never trigger a rebind;
     * only the setters do.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Routes a variable id to its setter and returns false for ids this layout does not bind. A
     * value of the wrong type throws at the cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var handled = true
        if (11 == variableId) {
            setContent(value as CdsContent?)
        } else if (58 == variableId) {
            setPlayer(value as PlayState?)
        } else if (68 == variableId) {
            setFavorite(value as Boolean?)
        } else if (110 == variableId) {
            setSubtitle(value as String?)
        } else if (28 == variableId) {
            setViewModel(value as ContentScreen?)
        } else if (105 == variableId) {
            setClickListener(value as View.OnClickListener?)
        } else if (82 == variableId) {
            setMuted(value as Boolean?)
        } else {
            handled = false
        }
        return handled
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Each value is an index into bindings. 8, 11, 14 and 15 must match the casts passed
            // to DetailsEventLayoutBinding.
            sViewsWithIds.put(R.id.coverContainer, 7)
            sViewsWithIds.put(R.id.content_cover_image, 8)
            sViewsWithIds.put(R.id.appCompatImageView4, 9)
            sViewsWithIds.put(R.id.contentDetails, 10)
            sViewsWithIds.put(R.id.tagsRecycle, 11)
            sViewsWithIds.put(R.id.contentButtons, 12)
            sViewsWithIds.put(R.id.rented_label, 13)
            sViewsWithIds.put(R.id.button_remember, 14)
            sViewsWithIds.put(R.id.button_share, 15)
        }
    }
}
