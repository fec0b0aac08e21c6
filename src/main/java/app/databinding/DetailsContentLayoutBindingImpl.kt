/*
 * Binds the views of a content-details screen to twelve settable values, using the data binding
 * library's dirty-flag scheme. Each tracked setter stores its value and ORs one bit into
 * mDirtyFlags under the object lock. It then notifies its property id and requests a rebind.
 * executeBindings later takes and clears those bits, derives texts, visibilities and drawables
 * only for the inputs that changed, and writes them to the views. The included toolbar binding
 * shares the lifecycle owner, invalidation and pending state, and runs at the end of every pass;
 * play-button clicks come back through onClick to the category.
 */
package app.databinding

import app.action.FreeAvailability
import app.action.HiddenState
import app.action.PlayState
import app.action.RentAvailability
import app.action.SubscriptionAvailability
import app.action.UnknownState
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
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
import androidx.lifecycle.LifecycleOwner
import app.callback.ClickHandler
import app.callback.IdClickListener
import app.compat.ServiceLocator
import app.navigation.ContentScreen
import app.util.StringUtils
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.CatalogueItem
import uy.com.tordevel.veratv.repository.models.RentInfo

/**
 * The private constructor receives the slot array filled by mapBindings and hands the superclass
 * its views by fixed index. Slot 18 holds the included toolbar binding, and slots 0, 5 and 8 are
 * read in init instead. Implementing ClickHandler lets this object serve as the target of
 * actionClickListener.
 */
class DetailsContentLayoutBindingImpl private constructor(component: DataBindingComponent?, view: View, values: Array<out Any?>) :
    DetailsContentLayoutBinding(component, view, values[7] as ConstraintLayout, values[9] as ConstraintLayout, values[16] as TextView, values[20] as AppCompatImageView, values[15] as TextView, values[17] as TextView, values[1] as TextView, values[18] as ControllerBinding, values[4] as TextView, values[2] as TextView, values[14] as TextView, values[13] as AppCompatButton, values[12] as ConstraintLayout, values[10] as LinearLayout, values[3] as View, values[11] as AppCompatButton, values[6] as TextView), ClickHandler {

    /**
     * Holds the pending-change bits and is touched only inside synchronized(this), so setters and
     * executeBindings never lose each other's bits. It starts at -1, meaning all bits set, and the
     * invalidateAll call at the end of init replaces that with 0x2000.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Takes its visibility from the rated/year separator rule in executeBindings.
     */
    @JvmField
    val actionsContainer: View

    /**
     * Shows the rating string, and updates together with rootLayout's visibility.
     */
    @JvmField
    val priceText: TextView

    /**
     * Created once in init with this object and id 1. It is attached to playButton only during
     * passes that carry bit 0x2000.
     */
    @JvmField
    val actionClickListener: IdClickListener

    /**
     * The id is ignored. When a category is set, it receives the current image value through
     * bindContent; with a null category the click does nothing.
     */
    override fun onClick(id: Int) {
        val categryVl = category
        val imageVl = image
        if (categryVl != null) categryVl.bindContent(imageVl)
    }

    /**
     * mapBindings walks the view tree into 23 slots, guided by the INCLUDES and VIEWS_WITH_IDS
     * tables, and its result feeds the private constructor.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 23, INCLUDES, VIEWS_WITH_IDS))

    init {
        // Clearing the tags removes the binding tags the layout carries for mapBindings, once
        // every view has been resolved to its slot.
        rootLayout.tag = null
        bodyLayout.tag = null
        titleView.tag = null
        dateView.tag = null
        durationView.tag = null
        ratingView.tag = null
        // Registers the included toolbar binding with this one, so it is handled as part of this
        // binding.
        this.setContainedBinding(toolbarBinding)
        descriptionView.tag = null
        genreView.tag = null
        yearView.tag = null
        playButton.tag = null
        actionLayout.tag = null
        (values[0] as ConstraintLayout).tag = null
        actionsContainer = values[5] as View
        actionsContainer.tag = null
        priceText = values[8] as TextView
        priceText.tag = null
        actionBar.tag = null
        divider.tag = null
        shareButton.tag = null
        extraView.tag = null
        // Lets this binding be looked up from its root view.
        setRootTag(view)
        // listeners
        actionClickListener = IdClickListener(this, 1)
        // Schedules the first pass, with bit 0x2000 alone set.
        invalidateAll()
    }

    /**
     * Every tracked setter follows this order: store the value, mark its bit under the lock,
     * notify its property id, then request a rebind. requestRebind schedules executeBindings
     * instead of running it, so several setters in a row share one pass.
     */
    override fun setTitle(s: String?) {
        title = s
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }
    override fun setDescription(s: String?) {
        description = s
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }
    /**
     * Content owns bit 0x10, which drives description, rated, year, fantasy name, the share-button
     * background and the separator together.
     */
    override fun setContent(s: CdsContent?) {
        content = s
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }
    public override fun executeBindings() {
        // Takes and clears the pending bits in one locked step. Bits that setters raise after this
        // point stay set for the next pass.
        var dirtyFlags: Long = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0L
            pending
        }
        // Every input is read once into a local, so the whole pass works from one snapshot even if
        // a setter runs meanwhile.
        val watchedVl = watched
        val descriptionVl = description
        val titleVl = title
        val contentVl = content
        val imageVl = image
        val dateVl = date
        val favoriteVl = favorite
        val ratingVl = rating
        val categryVl = category
        val clickHanVl = clickHandler
        val durationVl = duration
        val downloadedVl = downloaded

        // The high dirty bits record which branch each binding expression took.
        var watchedVisibility = 0
        // Each mask pairs an input's bit with 0x2000, so the section runs when that input changed
        // or on a full pass. safeUnbox turns a null Boolean into false, so a null watched hides
        // bodyLayout; 8 is GONE and 0 is VISIBLE.
        if ((dirtyFlags and 0x2002L) != 0L) {
            val isWatched = ViewDataBinding.safeUnbox(watchedVl)
            dirtyFlags = dirtyFlags or if (isWatched) 131072L else 65536L
            watchedVisibility = if (isWatched) 0 else 8
        }

        var titleVisibility = 0
        if ((dirtyFlags and 0x2008L) != 0L) {
            val hasTitle = StringUtils.hasText(titleVl)
            dirtyFlags = dirtyFlags or if (hasTitle) 137438953472L else 68719476736L
            titleVisibility = if (hasTitle) 0 else 8
        }

        var contentDescription: String? = null
        var rated: String? = null
        var year: String? = null
        var fantasyName: String? = null
        var shareButtonBackground: Drawable? = null
        var descriptionVisibility = 0
        var ratedVisibility = 0
        var yearVisibility = 0
        var ratedIsEmpty = false
        // With null content the strings stay null and isSVOD stays false, so the share button
        // falls to rent_button_selector.
        if ((dirtyFlags and 0x2010L) != 0L) {
            var isSVOD = false
            if (contentVl != null) {
                isSVOD = contentVl.isSVOD()
                contentDescription = contentVl.getDescription()
                rated = contentVl.getRated()
                year = contentVl.getYear()
                fantasyName = contentVl.getFantasyName()
            }
            dirtyFlags = dirtyFlags or if (isSVOD) 34359738368L else 17179869184L
            // SVOD content gets accent_button_selector; anything else gets rent_button_selector.
            shareButtonBackground = AppCompatResources.getDrawable(
                shareButton.context,
                if (!isSVOD) R.drawable.rent_button_selector else R.drawable.accent_button_selector
            )
            val hasDescription = StringUtils.hasText(contentDescription)
            ratedIsEmpty = StringUtils.isEmpty(rated)
            val hasRated = StringUtils.hasText(rated)
            dirtyFlags = dirtyFlags or if (hasDescription) 524288L else 262144L
            // Of the branch bits, only 0x80000000 is read again later: it decides whether year
            // must also be checked for the separator.
            dirtyFlags = dirtyFlags or if (ratedIsEmpty) 0x80000000L else 0x40000000L
            dirtyFlags = dirtyFlags or if (hasRated) 549755813888L else 274877906944L
            descriptionVisibility = if (hasDescription) 0 else 8
            ratedVisibility = if (hasRated) 0 else 8
            val hasYear = StringUtils.hasText(year)
            dirtyFlags = dirtyFlags or if (hasYear) 32768L else 16384L
            yearVisibility = if (hasYear) 0 else 8
        }

        var dateVisibility = 0
        if ((dirtyFlags and 0x2040L) != 0L) {
            val hasDate = StringUtils.hasText(dateVl)
            dirtyFlags = dirtyFlags or if (hasDate) 8388608L else 4194304L
            dateVisibility = if (hasDate) 0 else 8
        }

        var favoriteHiddenVisibility = 0
        var favoriteShownVisibility = 0
        // A true favorite shows yearView and hides actionLayout; false or null does the opposite.
        if ((dirtyFlags and 0x2080L) != 0L) {
            val isFavorite = ViewDataBinding.safeUnbox(favoriteVl)
            dirtyFlags = dirtyFlags or if (isFavorite) 8623489024L else 4311744512L
            favoriteHiddenVisibility = if (isFavorite) 8 else 0
            favoriteShownVisibility = if (isFavorite) 0 else 8
        }

        var ratingVisibility = 0
        if ((dirtyFlags and 0x2100L) != 0L) {
            val hasRating = StringUtils.hasText(ratingVl)
            dirtyFlags = dirtyFlags or if (hasRating) 134217728L else 67108864L
            ratingVisibility = if (hasRating) 0 else 8
        }

        var durationVisibility = 0
        if ((dirtyFlags and 0x2800L) != 0L) {
            val hasDuration = StringUtils.hasText(durationVl)
            dirtyFlags = dirtyFlags or if (hasDuration) 2199023255552L else 1099511627776L
            durationVisibility = if (hasDuration) 0 else 8
        }

        var downloadedVisibility = 0
        // Downloaded true shows shareButton; false or null hides it.
        if ((dirtyFlags and 0x3000L) != 0L) {
            val isDownloaded = ViewDataBinding.safeUnbox(downloadedVl)
            dirtyFlags = dirtyFlags or if (isDownloaded) 2097152L else 1048576L
            downloadedVisibility = if (isDownloaded) 0 else 8
        }

        var bothEmpty = false
        // This check runs only when rated was reported empty, so year is tested only in that case.
        if ((dirtyFlags and 0x80000000L) != 0L) {
            bothEmpty = StringUtils.isEmpty(year)
        }
        // The separator is hidden only when both rated and year are empty.
        var separatorVisibility = 0
        // For example, if isEmpty reports both rated and year empty, bothEmpty is true and
        // actionsContainer gets 8. If rated is non-empty, say "PG", bit 0x40000000 is set instead,
        // the year check is skipped and the reset below keeps bothEmpty false, so actionsContainer
        // stays visible.
        if ((dirtyFlags and 0x2010L) != 0L) {
            if (!ratedIsEmpty) {
                bothEmpty = false
            }
            dirtyFlags = dirtyFlags or if (bothEmpty) 536870912L else 268435456L
            separatorVisibility = if (bothEmpty) 8 else 0
        }

        // A rating change drives rootLayout's visibility and priceText's text together.
        if ((dirtyFlags and 0x2100L) != 0L) {
            rootLayout.visibility = ratingVisibility
            TextViewBindingAdapter.setText(priceText, ratingVl)
        }
        if ((dirtyFlags and 0x2002L) != 0L) {
            bodyLayout.visibility = watchedVisibility
        }
        if ((dirtyFlags and 0x2008L) != 0L) {
            TextViewBindingAdapter.setText(titleView, titleVl)
            titleView.visibility = titleVisibility
        }
        // The content strings go to views as follows: description to dateView, fantasy name to
        // ratingView, rated to descriptionView and year to genreView. The divider shares year's
        // visibility.
        if ((dirtyFlags and 0x2010L) != 0L) {
            TextViewBindingAdapter.setText(dateView, contentDescription)
            dateView.visibility = descriptionVisibility
            TextViewBindingAdapter.setText(ratingView, fantasyName)
            TextViewBindingAdapter.setText(descriptionView, rated)
            descriptionView.visibility = ratedVisibility
            TextViewBindingAdapter.setText(genreView, year)
            genreView.visibility = yearVisibility
            actionsContainer.visibility = separatorVisibility
            divider.visibility = yearVisibility
            ViewBindingAdapter.setBackground(shareButton, shareButtonBackground)
        }
        if ((dirtyFlags and 0x2040L) != 0L) {
            TextViewBindingAdapter.setText(durationView, dateVl)
            durationView.visibility = dateVisibility
        }
        // The category reaches the toolbar binding here; the toolbar's own pass runs at the end of
        // this method.
        if ((dirtyFlags and 0x2200L) != 0L) {
            toolbarBinding.setItem(categryVl)
        }
        if ((dirtyFlags and 0x2004L) != 0L) {
            TextViewBindingAdapter.setText(yearView, descriptionVl)
        }
        if ((dirtyFlags and 0x2080L) != 0L) {
            yearView.visibility = favoriteShownVisibility
            actionLayout.visibility = favoriteHiddenVisibility
        }
        // No setter raises 0x2000, so the listener is reattached only after invalidateAll.
        if ((dirtyFlags and 0x2000L) != 0L) {
            playButton.setOnClickListener(actionClickListener)
        }

        // Runs when image, a PlayState, changes or on a full pass. It picks the main action
        // button's text, background, icon and visibility by testing the state's type in order.
        if ((dirtyFlags and 0x2020L) != 0L) {
            val view = actionBar
            var defaultErrorMsg = view.context.getString(R.string.subscribe_content_msg_default)
            val rent = view.context.getString(R.string.rent_action_msg)
            val play = view.context.getString(R.string.play_txt)
            // The cast requires actionBar to contain mainActionButton, and throws if it is
            // missing. subscriptionDetail may be absent, so it is kept nullable.
            val mainActionButton = view.findViewById<View>(R.id.mainActionButton) as AppCompatButton
            val subscriptionDetailsText: TextView? = view.findViewById<TextView>(R.id.subscriptionDetail)
            // Both the subscription and the rent button are shown only when the purchase flag
            // obtained through ServiceLocator is on.
            val showSubscription = ServiceLocator.getApiCall(view.context).isPurchaseEnabled()
            val visibilitySubscription = if (showSubscription) 0 else 8
            if (imageVl is HiddenState) {
                mainActionButton.visibility = 8
            }
            else {
                // The button keeps the default subscribe message unless the catalogue item and its
                // name are both non-null; in that case the name is formatted into
                // subscribe_content_msg_data.
                if (imageVl is SubscriptionAvailability) {
                    val catalogueItem: CatalogueItem? = imageVl.catalogueItem
                    if (catalogueItem != null) {
                        val name = catalogueItem.name
                        if (name != null) {
                            val data = mainActionButton.context.getString(
                                    R.string.subscribe_content_msg_data, name
                                    )
                            if (data != null) defaultErrorMsg = data
                        }
                    }
                    mainActionButton.text = defaultErrorMsg
                    mainActionButton.background = ContextCompat.getDrawable(mainActionButton.context, R.drawable.accent_button_selector)
                    mainActionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    mainActionButton.visibility = visibilitySubscription
                    // The detail text is shown only when purchase is enabled and both price and
                    // periodDescription are non-empty. Every other path here sets it to 8.
                    if (subscriptionDetailsText != null) {
                        if (visibilitySubscription == 0) {
                            val item: CatalogueItem? = imageVl.catalogueItem
                            val price = item?.price
                            if (price != null && price.isNotEmpty()) {
                                val periodDescription = item?.periodDescription
                                if (periodDescription != null && periodDescription.isNotEmpty()) {
                                    subscriptionDetailsText.visibility = 0
                                    subscriptionDetailsText.text = subscriptionDetailsText.context.getString(R.string.subscription_price
                                        , item?.price
                                        , item?.periodDescription)
                                }
                                else {
                                    subscriptionDetailsText.visibility = 8
                                }
                            }
                            else {
                                subscriptionDetailsText.visibility = 8
                            }
                        }
                        else subscriptionDetailsText.visibility = 8
                    }
                }
                else {
                    if (imageVl is RentAvailability) {
                        val rentInfo: RentInfo? = imageVl.rentInfo
                        // For example, an empty price leaves the button reading the plain rent
                        // string, while a non-empty price formats the rent string and price into
                        // rent_action_whit_price_msg. This branch leaves subscriptionDetail
                        // untouched.
                        val price = if (rentInfo != null && rentInfo.price.length > 0)
                            mainActionButton.context.getString(R.string.rent_action_whit_price_msg, rent, rentInfo.price)
                        else rent
                        mainActionButton.text = price
                        mainActionButton.background = ContextCompat.getDrawable(mainActionButton.context, R.drawable.rent_button_selector)
                        mainActionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        mainActionButton.visibility = if (showSubscription) 0 else 8
                    }
                    else if (imageVl is FreeAvailability
                            || imageVl == UnknownState) {
                        // The free and unknown states always show the button, with the play icon
                        // on the left. The detail text follows the purchase flag. A PlayState
                        // matching none of these checks leaves the button as it was.
                        mainActionButton.text = play
                        mainActionButton.background = ContextCompat.getDrawable(mainActionButton.context, R.drawable.accent_button_selector)
                        mainActionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_play_arrow_24, 0, 0, 0)
                        mainActionButton.visibility = 0
                        mainActionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_play_arrow_24, 0, 0, 0)
                        subscriptionDetailsText?.visibility = visibilitySubscription
                    }
                }
            }
        }

        // The share button forwards clicks to whatever clickHandler is set, and a null handler is
        // passed on as null.
        if ((dirtyFlags and 0x2400L) != 0L) {
            shareButton.setOnClickListener(clickHanVl)
        }
        // shareButton's visibility comes from downloaded alone, while its background comes from
        // content.
        if ((dirtyFlags and 0x3000L) != 0L) {
            shareButton.visibility = downloadedVisibility
        }
        if ((dirtyFlags and 0x2800L) != 0L) {
            TextViewBindingAdapter.setText(extraView, durationVl)
            extraView.visibility = durationVisibility
        }
        // Runs the toolbar's pending bindings on every pass, including the category set above.
        ViewDataBinding.executeBindingsOn(toolbarBinding)
    }

    override fun setDate(s: String?) {
        date = s
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }
    override fun setDuration(s: String?) {
        duration = s
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }
    /**
     * Reports pending work when any local bit is set or the included toolbar has pending work of
     * its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (toolbarBinding.hasPendingBindings()) {
            true
        } else {
            false
        }
    }

    override fun setRating(s: String?) {
        rating = s
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }
    /**
     * Replaces the bits instead of ORing them. 0x2000 alone is enough because every mask in
     * executeBindings includes it, so all sections rerun; the toolbar is invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2000L
        }
        toolbarBinding.invalidateAll()
        requestRebind()
    }
    override fun setCategory(s: ContentScreen?) {
        category = s
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }
    override fun setFavorite(s: Boolean?) {
        favorite = s
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }

    /**
     * The image value feeds both the action-bar section and onClick, which passes it to the
     * category.
     */
    override fun setImage(s: PlayState?) {
        image = s
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(58)
        super.requestRebind()
    }
    override fun setWatched(s: Boolean?) {
        watched = s
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(68)
        super.requestRebind()
    }
    override fun setDownloaded(s: Boolean?) {
        downloaded = s
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        notifyPropertyChanged(82)
        super.requestRebind()
    }
    /** No view in this layout shows the cast line, so the value is only kept. */
    override fun setCastInfo(s: String?) {
        castInfo = s
    }
    /**
     * Bit 0x400 rebinds only the share button's listener.
     */
    override fun setClickHandler(clickHandler: View.OnClickListener?) {
        this.clickHandler = clickHandler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(105)
        super.requestRebind()
    }
    /**
     * Local field 0 is the observed toolbar binding. Any other id is not handled and reports no
     * change.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeToolbarBinding(`object` as ControllerBinding?, fieldId)
        }
        return false
    }
    /**
     * fieldId 0 is the whole-object change. It marks bit 0x1 so hasPendingBindings turns true, and
     * returns true so the change leads to a rebind. Other field ids are ignored.
     */
    private fun onChangeToolbarBinding(
        ToolbarBinding: ControllerBinding?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    /**
     * The lifecycle owner is passed on so the included toolbar observes the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbarBinding.setLifecycleOwner(lifecycleOwner)
    }
    /**
     * Dispatches by property id; each id matches the one its setter passes to
     * notifyPropertyChanged. castInfo has no id here, unknown ids return false, and a value of the
     * wrong type makes its cast throw.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            68 -> setWatched(value as Boolean?)
            8 -> setDescription(value as String?)
            7 -> setTitle(value as String?)
            11 -> setContent(value as CdsContent?)
            58 -> setImage(value as PlayState?)
            16 -> setDate(value as String?)
            35 -> setFavorite(value as Boolean?)
            27 -> setRating(value as String?)
            28 -> setCategory(value as ContentScreen?)
            105 -> setClickHandler(value as View.OnClickListener?)
            17 -> setDuration(value as String?)
            82 -> setDownloaded(value as Boolean?)
            else -> variableSet = false
        }
        return variableSet
    }

    companion object {
        /**
         * Sized at 23 slots, matching the count given to mapBindings.
         */
        private val INCLUDES = ViewDataBinding.IncludedLayouts(23)

        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray

        init {
            // The view in slot 9 contains one include, content_actions_menu, whose binding is
            // placed in slot 18.
            INCLUDES.setIncludes(9
                , arrayOf("content_actions_menu")
                , intArrayOf(18)
                , intArrayOf(R.layout.content_actions_menu))

            // These views carry ids but no binding tags, so they are mapped to slots 19 to 22 by
            // id. Of these, only slot 20 is passed to the superclass.
            VIEWS_WITH_IDS = SparseIntArray()
            VIEWS_WITH_IDS.put(R.id.coverContainer, 19)
            VIEWS_WITH_IDS.put(R.id.content_cover_image, 20)
            VIEWS_WITH_IDS.put(R.id.contentDetails, 21)
            VIEWS_WITH_IDS.put(R.id.subscriptionDetail, 22)
        }
    }

}
