/*
 * Binds a featured content panel from a banner. It shows subtitle, title, rating and year, plus a
 * footer with either a season count or a running time. It also sets two dividers, a description
 * whose emptiness hides rootLayout, and a main action button driven by the play state. Setters
 * mark bits 0x1 to 0x8 under the instance lock and request a rebind. executeBindings snapshots
 * those bits, derives decision bits from the banner's content and ORs them into its local copy,
 * and later steps read them to choose which values to compute. Bit 0x40 from invalidateAll drives
 * every group and attaches the two click listeners, whose ids route to onClick.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.callback.IdClickListener as ClickCallback
import app.callback.ClickHandler
import actions.ButtonAction
import app.compat.ServiceLocator
import extensions.getStarredButtonAction
import app.rows.RowsListener
import app.action.PlayState
import app.util.StringUtils
import app.catalog.DateUtil
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity

/**
 * Var: Banner
 * Var: Item
 * Var: Title
 */
class StarredContentLayoutBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View?,
    bindings: Array<Any?>
) : StarredContentLayoutBinding(
    bindingComponent,
    view,
    bindings[8] as ConstraintLayout?,
    bindings[1] as TextView?,
    bindings[2] as TextView?,
    bindings[5] as TextView?,
    bindings[3] as TextView?,
    bindings[12] as AppCompatImageView?,
    bindings[10] as AppCompatButton?,
    bindings[11] as AppCompatButton?,
    bindings[4] as View?,
    bindings[7] as TextView?
    ), ClickHandler {

    /**
     * 0x1 is the banner, 0x2 the actions, 0x4 the title, 0x8 the image listener and 0x40 a full
     * rebind. Higher bits appear only in the local copy inside executeBindings.
     */
    var dirtyFlags = -0x1L
    /**
     * This view is separate from the base class's divider. It is slot 6 and follows whether both
     * rating and year are empty, while super.divider is slot 4 and follows the year alone.
     */
    val divider: View
    val descriptionText: TextView
    val seasonsListener: ClickCallback
    val yearListener: ClickCallback

    /**
     * Sixteen slots: the tagged views, plus 12 to 15 filled from sViewsWithIds.
     */
    constructor(view: View?, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 16, null, sViewsWithIds)
    )

    /**
     * Id 28 stores a RowsListener through setImage. Ids 44 and 62 are still cast, so a wrong type
     * throws ClassCastException; otherwise the value is dropped and true is returned.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            4  -> {
                setBanner(variable as Banner?)
            }
            58  -> {
                setActions(variable as PlayState?)
            }
            27  -> {
                setTitle(variable as String?)
            }
            28  -> {
                setImage(variable as RowsListener?)
            }
            // accepted but not bound by this layout
            44  -> {
                variable as Boolean?
            }
            62  -> {
                variable as String?
            }
            else  -> {
                return false
            }
        }
        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces pending bits with 0x40, which every binding block tests, so the next pass redoes
     * everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val banner = this.banner
        val item = bannerActions
        val title = this.title
        val bannerFlags = dirtyFlags and 0x41L
        var content: CdsContent? = null
        var bannerTitle: String? = null
        var seasons = 0
        var isSerie = false
        var noSeasons = false
        var ratedEmpty = false
        var subtitle: String? = null
        var rated: String? = null
        var year: String? = null
        var ratedVisibility = 0
        var yearVisibility = 0
        // With a null banner or content the locals keep their defaults: 0 seasons, not a series,
        // and null rating and year. That hides the rating and year views.
        if (bannerFlags != 0L) {
            if (banner != null) {
                content = banner.content
                subtitle = banner.subtitle
                bannerTitle = banner.title
            }
            if (content != null) {
                seasons = content.getSeasons()
                rated = content.getRated()
                isSerie = content.isSerie()
                year = content.getYear()
            }
            if (bannerFlags != 0L) {
                // 0x4000 marks a series and enables the season text below. 0x2000 marks a
                // non-series and enables the running-time text.
                dirtyFlags = if (isSerie) {
                    dirtyFlags or 0x4000L
                } else {
                    dirtyFlags or 0x2000L
                }
            }
            noSeasons = seasons == 0
            val ratedNotEmpty = StringUtils.isNotEmpty(rated)
            ratedEmpty = StringUtils.isEmpty(rated)
            if (dirtyFlags and 0x41L != 0L) {
                // 0x400000 records zero seasons. It makes the length be read even for a series, so
                // the footer can be hidden when the length is also zero.
                dirtyFlags = if (noSeasons) {
                    dirtyFlags or 0x400000L
                } else {
                    dirtyFlags or 0x200000L
                }
            }
            if (dirtyFlags and 0x41L != 0L) {
                dirtyFlags = if (ratedNotEmpty) {
                    dirtyFlags or 0x100000L
                } else {
                    dirtyFlags or 0x80000L
                }
            }
            // 0x10000 records an empty rating. Only then is the year checked further down for the
            // slot-6 divider.
            if (dirtyFlags and 0x41L != 0L) {
                dirtyFlags = if (ratedEmpty) {
                    dirtyFlags or 0x10000L
                } else {
                    dirtyFlags or 0x8000L
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so an empty rating or year removes its view
            // from the layout.
            ratedVisibility = if (ratedNotEmpty)
                0
            else
                8
            val yearNotEmpty = StringUtils.isNotEmpty(year)
            if (dirtyFlags and 0x41L != 0L) {
                dirtyFlags = if (yearNotEmpty) {
                    dirtyFlags or 0x40000L
                } else {
                    dirtyFlags or 0x20000L
                }
            }
            yearVisibility = if (yearNotEmpty)
                0
            else
                8
        }
        val titleFlags = dirtyFlags and 0x44L
        var titleVisibility = 0
        // An empty title yields GONE. That value is applied to rootLayout (slot 8), not to the
        // description, and hides that whole group.
        if (titleFlags != 0L) {
            val titleNotEmpty = StringUtils.isNotEmpty(title)
            if (titleFlags != 0L) {
                dirtyFlags = if (titleNotEmpty) {
                    dirtyFlags or 0x400L
                } else {
                    dirtyFlags or 0x200L
                }
            }
            titleVisibility = if (titleNotEmpty)
                0
            else
                8
        }
        var ratedAndYearEmpty = false
        // ratedAndYearEmpty becomes true only when the rating was empty and the content's year is
        // empty too.
        if (dirtyFlags and 0x10000L != 0L) {
            val contentYear: String? = content?.getYear()
            ratedAndYearEmpty = StringUtils.isEmpty(contentYear)
        }
        // Example: a series with 3 seasons gets the plural string for 3. The count both picks the
        // plural form and fills its format argument.
        val seasonsText: String? = if (dirtyFlags and 0x4000L != 0L)
            footerView.resources.getQuantityString(R.plurals.number_of_seasons_txt, seasons, seasons)
        else
            null
        var noLength = false
        var lengthText: String? = null
        // The length is read when there are no seasons or the content is not a series, but it is
        // formatted only for a non-series. A series with zero seasons therefore still shows its
        // season text when its length is nonzero, and loses the footer when the length is 0.
        if (dirtyFlags and 0x402000L != 0L) {
            val length = content?.getLength() ?: 0
            noLength = dirtyFlags and 0x400000L != 0L && length == 0
            lengthText = if (dirtyFlags and 0x2000L != 0L) DateUtil.formatMinutes(length) else null
        }
        val detailFlags = dirtyFlags and 0x41L
        var footerText: String? = null
        var footerVisibility = 0
        var dividerVisibility = 0
        // Example: a movie with length 0, empty rating and empty year makes noLength and
        // ratedAndYearEmpty both true, so the footer and the slot-6 divider become GONE. A series
        // with 3 seasons makes both false, and the footer shows the season text.
        if (detailFlags != 0L) {
            footerText = if (isSerie) seasonsText else lengthText
            if (!ratedEmpty) {
                ratedAndYearEmpty = false
            }
            if (!noSeasons) {
                noLength = false
            }
            if (detailFlags != 0L) {
                dirtyFlags = if (ratedAndYearEmpty) {
                    dirtyFlags or 0x100L
                } else {
                    dirtyFlags or 0x80L
                }
            }
            if (dirtyFlags and 0x41L != 0L) {
                dirtyFlags = if (noLength) {
                    dirtyFlags or 0x1000L
                } else {
                    dirtyFlags or 0x800L
                }
            }
            footerVisibility = if (noLength) 8 else 0
            dividerVisibility = if (ratedAndYearEmpty) 8 else 0
        }
        if (dirtyFlags and 0x44L != 0L) {
            this.rootLayout.visibility = titleVisibility
            TextViewBindingAdapter.setText(this.descriptionText, title)
        }
        // Text goes by position, not by view name: labelView gets the subtitle, detailView the
        // banner title, valueView the rating and titleView the year.
        if (dirtyFlags and 0x41L != 0L) {
            TextViewBindingAdapter.setText(this.labelView, subtitle)
            TextViewBindingAdapter.setText(this.detailView, bannerTitle)
            TextViewBindingAdapter.setText(this.valueView, rated)
            this.valueView.visibility = ratedVisibility
            TextViewBindingAdapter.setText(this.titleView, year)
            this.titleView.visibility = yearVisibility
            this.divider.visibility = dividerVisibility
            super.divider.visibility = yearVisibility
            TextViewBindingAdapter.setText(this.footerView, footerText)
            this.footerView.visibility = footerVisibility
        }
        // primaryButton sends id 1, which plays with the item. secondaryButton sends id 2, which
        // opens the content.
        if (dirtyFlags and 0x40L != 0L) {
            this.primaryButton.setOnClickListener(seasonsListener)
            this.secondaryButton.setOnClickListener(yearListener)
        }
        if (dirtyFlags and 0x42L != 0L) {
            // Configure the main action button and the subscription detail for the play state
            val actionView: View = this.primaryButton
            // findViewById also matches primaryButton itself. If neither primaryButton nor any
            // descendant has mainActionButton, the play state is not applied at all.
            val button = actionView.findViewById<AppCompatButton>(R.id.mainActionButton)
            if (button != null) {
                val subscriptionDetail = actionView.findViewById<TextView>(R.id.subscriptionDetail)
                val context = actionView.context
                // Login is read at bind time, so a session change shows only after 0x2 or 0x40 is
                // set again.
                val loggedIn = ServiceLocator.userSession(context).isLoggedIn()
                val subscribeMessage = context.getString(R.string.subscribe_action_msg)
                val rentMessage = context.getString(R.string.rent_action_msg)
                val playMessage = context.getString(R.string.play_txt)
                // A null item becomes ButtonAction.Hidden, and the button is set to GONE.
                val state = item?.getStarredButtonAction(
                    loggedIn, subscribeMessage, rentMessage, playMessage, context
                ) ?: ButtonAction.Hidden
                if (!state.isVisible) {
                    button.visibility = 8
                } else {
                    button.visibility = 0
                    button.text = state.text
                    // A visible state has to carry backgroundColorRes, or the non-null assertion
                    // throws.
                    button.background = ContextCompat.getDrawable(context, state.backgroundColorRes!!)
                    // ButtonAction carries no icon, so any compound drawable is cleared.
                    button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // subscriptionDetail is also searched under primaryButton and is skipped when
                // absent.
                if (state.showMessage) {
                    subscriptionDetail?.visibility = 0
                    subscriptionDetail?.text = state.message
                } else {
                    subscriptionDetail?.visibility = 8
                }
            }
        }
    }

    /**
     * Id 1 plays the content with the current item through RowsActivity, which throws
     * ClassCastException for another listener type. Id 2 opens it through RowsListener without an
     * item. Without a banner, category or content (or, for id 1, an item) nothing happens.
     */
    override fun onClick(id: Int) {
        when (id) {
            1  -> {
                val banner = this.banner
                val category = bannerImage
                val item = bannerActions
                if (category != null && banner != null) {
                    val content = banner.content
                    if (content != null && item != null)
                        (category as RowsActivity).onContentClick(content, item)
                }
            }
            2  -> {
                val banner = this.banner
                val category = bannerImage
                if (category != null && banner != null) {
                    banner.content?.let { category.onContentOpened(it) }
                }
            }
        }
    }

    /**
     * Resource ids of views found by id only, with their slots. Slot 12 is also handed to the base
     * class as an image view.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.imageContainer, 12)
            sViewsWithIds.put(R.id.appCompatImageView2, 13)
            sViewsWithIds.put(R.id.contentDetails, 14)
            sViewsWithIds.put(R.id.contentButtons, 15)
        }
    }

    /**
     * divider and descriptionText are taken from slots 6 and 9 before their tags are cleared.
     * invalidateAll runs only after both listeners exist, so the first pass can attach them.
     */
    init {
        this.rootLayout.setTag(null)
        this.labelView.setTag(null)
        this.detailView.setTag(null)
        this.valueView.setTag(null)
        this.titleView.setTag(null)
        this.primaryButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.divider = bindings[6] as View
        this.divider.setTag(null)
        this.descriptionText = bindings[9] as TextView
        this.descriptionText.setTag(null)
        this.secondaryButton.setTag(null)
        super.divider.setTag(null)
        this.footerView.setTag(null)
        setRootTag(view)
        // listeners
        seasonsListener = ClickCallback(this, 1)
        yearListener = ClickCallback(this, 2)
        invalidateAll()
    }

    /**
     * Bit 0x4 drives both the description text and the visibility of rootLayout.
     */
    override fun setTitle(Title: String?) {
        title = Title
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }


    override fun setBanner(Banner: Banner?) {
        this.banner = Banner
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }


    /**
     * The play state is stored in bannerActions. Bit 0x2 reconfigures only the main action button.
     */
    override fun setActions(Item: PlayState?) {
        bannerActions = Item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(58)
        super.requestRebind()
    }


    /**
     * The listener is stored in bannerImage. onClick reads it from there as the category for both
     * click ids.
     */
    override fun setImage(Category: RowsListener?) {
        bannerImage = Category
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

}
