/*
 * Binds one coming-soon list row. Each setter stores a poster item, a text, one of three nullable
 * Boolean flags or a ComingSoonListener, marks its own bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, derives texts and visibilities only for the
 * groups whose bits are set, and writes them to the row's views. Clicks on the poster and the
 * cancel button go through two ClickShareListener instances into onAction, which reaches the
 * fragment held in imageState. invalidateAll must run after the view fields are assigned, because
 * it schedules the first full binding.
 */
package app.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.comingsoon2.ComingSoonListener
import app.databinding.ClickCallback
import callback.ClickShareListener
import app.util.StringUtils as TextChecks
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.fantasyName
import uy.com.tordevel.cds.models.isEvent
import uy.com.tordevel.cds.models.isSLIVE
import uy.com.tordevel.cds.models.isSVOD
import uy.com.tordevel.cds.models.isTLIVE
import uy.com.tordevel.cds.models.isTVOD
import uy.com.tordevel.cds.models.publicId
import uy.com.tordevel.veratv.repository.models.ComingSoonDTO
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity
import uy.com.tordevel.veratv.ui.main.coming_soon.ComingSoonFragment
import uy.com.tordevel.veratv.ui.main.coming_soon.details.ComingSoonEventDetailsActivity

/**
 * Receives the 19-slot view array built by mapBindings and passes twelve of its views to
 * ComingSoonBinding; the Buttons in slots 17 and 18 come from ids registered in viewsWithIds.
 */
class ComingSoonItemBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) : ComingSoonBinding(
    _bindingComponent,
    _root,
    bindings[17] as Button,
    bindings[18] as Button,
    bindings[7] as AppCompatButton,
    bindings[9] as LinearLayout,
    bindings[14] as TextView,
    bindings[10] as TextView,
    bindings[1] as ImageView,
    bindings[8] as TextView,
    bindings[11] as View,
    bindings[2] as TextView,
    bindings[6] as TextView,
    bindings[12] as TextView
), ClickCallback {
    /**
     * Pending changes, guarded by synchronized(this): 0x2 favorite, 0x4 loading, 0x8 available,
     * 0x10 buttonText, 0x20 subtitle, 0x40 dateText, 0x80 description, 0x100 imageState, 0x200
     * titleText, 0x400 item, 0x800 full rebind. It holds -1 only until init calls invalidateAll.
     */
    var mDirtyFlags = -1L

    // views
    val divider: View
    /**
     * These views are kept by this class rather than by ComingSoonBinding, and init assigns them
     * from fixed array slots.
     */
    val tvodBadge: TextView
    val svodBadge: TextView
    val dateView: TextView

    // callbacks
    val click2: ClickShareListener
    /**
     * The ids 1 and 2 given to these listeners are the values onAction switches on;
     * executeBindings puts click on the poster and click2 on the cancel button.
     */
    val click: ClickShareListener

    /**
     * Public entry point: mapBindings walks the inflated view into a 19-element array, placing the
     * views whose ids are in viewsWithIds at slots 15 to 18.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 19, null, viewsWithIds))

    /**
     * Clears the lookup tags of the bound views and takes the extra views from slots 13, 3, 4 and
     * 5. It calls invalidateAll only after that, because the first binding pass touches those
     * fields.
     */
    init {
        cancelButton.setTag(null)
        infoLayout.setTag(null)
        availableDateView.setTag(null)
        genreView.setTag(null)
        posterView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        divider = bindings[13] as View
        divider.setTag(null)
        tvodBadge = bindings[3] as TextView
        tvodBadge.setTag(null)
        svodBadge = bindings[4] as TextView
        svodBadge.setTag(null)
        dateView = bindings[5] as TextView
        dateView.setTag(null)
        purchasedView.setTag(null)
        genreSeparator.setTag(null)
        titleView.setTag(null)
        descriptionView.setTag(null)
        subtitleView.setTag(null)
        setRootTag(_root)
        click2 = ClickShareListener(this, 2)
        click = ClickShareListener(this, 1)
        invalidateAll()
    }

    /**
     * Runs on a row click and does nothing when imageState is null. imageState must be a
     * ComingSoonFragment, otherwise the cast throws. Both branches also require item to be set.
     * They store the item's index in the fragment's viewModel.contents as its position, which is
     * -1 when the item is not in that list.
     */
    override fun onAction(type: Int) {
        when (type) {
            1 -> {
                val share = imageState as ComingSoonFragment?
                share?.let {
                    val item = this.item!!
                    it.position = it.viewModel.contents.indexOf(item)
                    // An event opens the event details screen keyed by the content's publicId.
                    // Other content reacts only when it has a trailer, by asking the view model to
                    // load it. Content that is neither only updates the position.
                    if (item.content.isEvent) {
                        val activity = it.requireActivity()
                        val a = Intent(activity, ComingSoonEventDetailsActivity::class.java)
                        a.putExtra("publicId", item.content.publicId)
                        activity.startActivity(a)
                    } else if (item.content.hasTrailer()) {
                        it.viewModel.loadContent(item.content.publicId ?: "")
                    }
                }
            }
            // Cancel-button path: the fragment's listener must be a RowsActivity, which receives
            // the content and the item's playState.
            2 -> {
                val share = imageState as ComingSoonFragment?
                share?.let {
                    val item = this.item!!
                    it.position = it.viewModel.contents.indexOf(item)
                    (it.listener as RowsActivity).onContentClick(item.content, item.playState)
                }
            }
        }
    }

    /**
     * Every setter here follows the same pattern: store the value, OR its own dirty bit under the
     * lock, notify observers of the property id, and schedule executeBindings. Bit 0x10 later
     * limits the pass to the button text.
     */
    override fun setButtonText(buttonText: String?) {
        this.buttonText = buttonText
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Bit 0x400 belongs to the masks 0xc00 and 0xc04, so a new item recomputes the title, genre,
     * info layout and both badges.
     */
    override fun setItem(item: ComingSoonDTO?) {
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun setDescription(description: String?) {
        this.description = description
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a setter running during the pass marks a
     * fresh bit for the next pass instead of being lost. Each mask below is the OR of the setter
     * bits that affect a group, and each includes 0x800 so that a full rebind updates everything.
     * Higher bits are added only to the local copy, to record which branch a value took.
     */
    override fun executeBindings() {
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val playable = this.favorite
        val purchased = this.loading
        val available = this.available
        val buttonText = this.buttonText
        val subtitle = this.subtitle
        val dateText = this.dateText
        val description = this.description
        val availableDateText = this.titleText
        val item = this.item

        var availableValue = false
        // Mask 0x80e covers available, loading and favorite. available is unboxed once, with null
        // counting as false. The added bits record when available is true, so favorite and loading
        // are read only in that case.
        if ((dirtyFlags and 0x80eL) != 0L) {
            availableValue = ViewDataBinding.safeUnbox(available)
            if ((dirtyFlags and 0x80aL) != 0L) {
                dirtyFlags = dirtyFlags or (if (availableValue) 0x20000000L else 0x10000000L)
            }
            if ((dirtyFlags and 0x80cL) != 0L) {
                dirtyFlags = dirtyFlags or (if (availableValue) 0x2000000000L else 0x1000000000L)
            }
        }

        // The subtitle view is hidden whenever TextChecks.isNotEmpty rejects the text; the date,
        // description and available date use the same rule.
        var subtitleVisibility = View.VISIBLE
        if ((dirtyFlags and 0x820L) != 0L) {
            val hasSubtitle = TextChecks.isNotEmpty(subtitle)
            dirtyFlags = dirtyFlags or (if (hasSubtitle) 0x2000L else 0x1000L)
            subtitleVisibility = if (hasSubtitle) View.VISIBLE else View.GONE
        }

        var dateVisibility = View.VISIBLE
        if ((dirtyFlags and 0x840L) != 0L) {
            val hasDate = TextChecks.isNotEmpty(dateText)
            dirtyFlags = dirtyFlags or (if (hasDate) 0x8000000L else 0x4000000L)
            dateVisibility = if (hasDate) View.VISIBLE else View.GONE
        }

        var descriptionVisibility = View.VISIBLE
        if ((dirtyFlags and 0x880L) != 0L) {
            val hasDescription = TextChecks.isNotEmpty(description)
            dirtyFlags = dirtyFlags or (if (hasDescription) 0x800000000L else 0x400000000L)
            descriptionVisibility = if (hasDescription) View.VISIBLE else View.GONE
        }

        var availableDateEmpty = false
        var availableDateVisibility = View.VISIBLE
        // Mask 0xa20 is subtitle, titleText or full rebind. The available-date visibility needs
        // only titleText (0xa00), but the divider also needs the emptiness flag, and the divider
        // depends on subtitle too.
        if ((dirtyFlags and 0xa20L) != 0L) {
            if ((dirtyFlags and 0xa00L) != 0L) {
                val hasAvailableDate = TextChecks.isNotEmpty(availableDateText)
                dirtyFlags = dirtyFlags or (if (hasAvailableDate) 0x800000000000L else 0x400000000000L)
                availableDateVisibility = if (hasAvailableDate) View.VISIBLE else View.GONE
            }
            availableDateEmpty = TextChecks.isEmpty(availableDateText)
            dirtyFlags = dirtyFlags or (if (availableDateEmpty) 0x800000L else 0x400000L)
        }

        var content: CdsContent? = null
        var genre: String? = null
        var fantasyName: String? = null
        var svod = false
        var tvod = false
        var infoVisibility = View.VISIBLE
        var genreVisibility = View.VISIBLE
        // Mask 0xc04 is item, loading or full rebind, because the badges depend on both the
        // content and loading; the title, genre and event flag depend only on item (0xc00). A null
        // item or content leaves svod and tvod false, fantasyName and genre null, and infoLayout
        // visible.
        if ((dirtyFlags and 0xc04L) != 0L) {
            content = item?.content
            if (content != null) {
                svod = content.isSVOD
                tvod = content.isTVOD
            }
            dirtyFlags = dirtyFlags or (if (svod) 0x200000000L else 0x100000000L)
            dirtyFlags = dirtyFlags or (if (tvod) 0x80000000L else 0x40000000L)
            if ((dirtyFlags and 0xc00L) != 0L) {
                var event = false
                if (content != null) {
                    fantasyName = content.fantasyName
                    event = content.isEvent
                    genre = content.getMainGenre()
                }
                dirtyFlags = dirtyFlags or (if (event) 0x200000L else 0x100000L)
                infoVisibility = if (event) View.GONE else View.VISIBLE
                // genreView and genreSeparator later share this one visibility, so an empty main
                // genre also hides its separator.
                val hasGenre = TextChecks.isNotEmpty(genre)
                dirtyFlags = dirtyFlags or (if (hasGenre) 0x20000L else 0x10000L)
                genreVisibility = if (hasGenre) View.VISIBLE else View.GONE
            }
        }

        // isSLIVE is read only when the content was not SVOD (bit 0x100000000), and isTLIVE only
        // when it was not TVOD. After the step that follows, slive therefore means SVOD or SLIVE,
        // and tlive means TVOD or TLIVE.
        var slive = false
        if ((dirtyFlags and 0x100000000L) != 0L && content != null) {
            slive = content.isSLIVE
        }
        var tlive = false
        if ((dirtyFlags and 0x40000000L) != 0L && content != null) {
            tlive = content.isTLIVE
        }
        // favorite and loading are unboxed only when available was true; otherwise both stay
        // false.
        var playableValue = false
        if ((dirtyFlags and 0x20000000L) != 0L) {
            playableValue = ViewDataBinding.safeUnbox(playable)
        }
        var purchasedValue = false
        if ((dirtyFlags and 0x2000000000L) != 0L) {
            purchasedValue = ViewDataBinding.safeUnbox(purchased)
        }
        // Subtitle emptiness is checked only when the available date is non-empty (bit 0x400000),
        // because an empty available date already forces the divider hidden below.
        var hideDivider = false
        if ((dirtyFlags and 0x400000L) != 0L) {
            hideDivider = TextChecks.isEmpty(subtitle)
        }

        // the divider sits between the subtitle and the available date and needs both
        var dividerVisibility = View.VISIBLE
        // Example: an empty titleText hides the divider whatever the subtitle; a non-empty
        // titleText with an empty subtitle also hides it; only both non-empty show it.
        if ((dirtyFlags and 0xa20L) != 0L) {
            if (availableDateEmpty) {
                hideDivider = true
            }
            dirtyFlags = dirtyFlags or (if (hideDivider) 0x2000000L else 0x1000000L)
            dividerVisibility = if (hideDivider) View.GONE else View.VISIBLE
        }

        var playVisibility = View.VISIBLE
        // The cancel button shows only when available and favorite are both true; available false
        // or null hides it even when favorite is true.
        if ((dirtyFlags and 0x80aL) != 0L) {
            if (!availableValue) {
                playableValue = false
            }
            dirtyFlags = dirtyFlags or (if (playableValue) 0x8000L else 0x4000L)
            playVisibility = if (playableValue) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0xc04L) != 0L) {
            if (tvod) {
                tlive = true
            }
            if (svod) {
                slive = true
            }
            dirtyFlags = dirtyFlags or (if (tlive) 0x200000000000L else 0x100000000000L)
            dirtyFlags = dirtyFlags or (if (slive) 0x20000000000L else 0x10000000000L)
        } else {
            slive = false
            tlive = false
        }

        var purchasedVisibility = View.VISIBLE
        // purchasedView shows only when available and loading are both true.
        if ((dirtyFlags and 0x80cL) != 0L) {
            if (!availableValue) {
                purchasedValue = false
            }
            dirtyFlags = dirtyFlags or (if (purchasedValue) 0x80000000000L else 0x40000000000L)
            purchasedVisibility = if (purchasedValue) View.VISIBLE else View.GONE
        }

        var notPurchased = false
        // loading is read again only if slive or tlive is true (bits 0x20000000000 or
        // 0x200000000000); otherwise notPurchased stays false and both badges end up hidden.
        if ((dirtyFlags and 0x220000000000L) != 0L) {
            notPurchased = !ViewDataBinding.safeUnbox(purchased)
        }

        var svodVisibility = View.VISIBLE
        var tvodVisibility = View.VISIBLE
        // Example: an SVOD item with loading false shows svodBadge, and setting loading to true
        // hides it. A TVOD item drives tvodBadge the same way, and an item that is both shows both
        // badges.
        if ((dirtyFlags and 0xc04L) != 0L) {
            val showSvod = slive && notPurchased
            val showTvod = tlive && notPurchased
            dirtyFlags = dirtyFlags or (if (showSvod) 0x8000000000L else 0x4000000000L)
            dirtyFlags = dirtyFlags or (if (showTvod) 0x80000L else 0x40000L)
            svodVisibility = if (showSvod) View.VISIBLE else View.GONE
            tvodVisibility = if (showTvod) View.VISIBLE else View.GONE
        }

        // Listeners are attached only on a full rebind. They call back into this binding, so they
        // never need replacing when values change.
        if ((dirtyFlags and 0x800L) != 0L) {
            cancelButton.setOnClickListener(click2)
            posterView.setOnClickListener(click)
        }
        if ((dirtyFlags and 0x810L) != 0L) {
            TextViewBindingAdapter.setText(cancelButton, buttonText)
        }
        if ((dirtyFlags and 0x80aL) != 0L) {
            cancelButton.visibility = playVisibility
        }
        // titleView shows the content's fantasyName; the text passed to setTitleText goes to
        // availableDateView instead.
        if ((dirtyFlags and 0xc00L) != 0L) {
            infoLayout.visibility = infoVisibility
            TextViewBindingAdapter.setText(genreView, genre)
            genreView.visibility = genreVisibility
            genreSeparator.visibility = genreVisibility
            TextViewBindingAdapter.setText(titleView, fantasyName)
        }
        if ((dirtyFlags and 0xa00L) != 0L) {
            TextViewBindingAdapter.setText(availableDateView, availableDateText)
            availableDateView.visibility = availableDateVisibility
        }
        if ((dirtyFlags and 0xa20L) != 0L) {
            divider.visibility = dividerVisibility
        }
        if ((dirtyFlags and 0xc04L) != 0L) {
            tvodBadge.visibility = tvodVisibility
            svodBadge.visibility = svodVisibility
        }
        if ((dirtyFlags and 0x840L) != 0L) {
            TextViewBindingAdapter.setText(dateView, dateText)
            dateView.visibility = dateVisibility
        }
        if ((dirtyFlags and 0x80cL) != 0L) {
            purchasedView.visibility = purchasedVisibility
        }
        if ((dirtyFlags and 0x880L) != 0L) {
            TextViewBindingAdapter.setText(descriptionView, description)
            descriptionView.visibility = descriptionVisibility
        }
        if ((dirtyFlags and 0x820L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, subtitle)
            subtitleView.visibility = subtitleVisibility
        }
    }

    /**
     * The value stored in titleText is shown in availableDateView. Its bit 0x200 is part of masks
     * 0xa00 and 0xa20, so changing it also re-evaluates the divider.
     */
    override fun setTitleText(availableDateText: String?) {
        this.titleText = availableDateText
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    /**
     * Bit 0x100 matches no mask in executeBindings, so this value changes no view; only onAction
     * reads it, at click time.
     */
    override fun setImageState(listener: ComingSoonListener?) {
        this.imageState = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    /**
     * Reports pending work while any dirty bit is set, including bits no view depends on, such as
     * 0x100.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * favorite decides cancelButton visibility together with available (mask 0x80a).
     */
    override fun setFavorite(playable: Boolean?) {
        this.favorite = playable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(72)
        super.requestRebind()
    }

    /**
     * Replaces the flags with 0x800 instead of ORing into them; every mask in executeBindings
     * includes 0x800. It calls requestRebind without a property notification.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800L
        }
        requestRebind()
    }

    /**
     * loading feeds purchasedView (0x80c) and, through notPurchased, both badges (0xc04).
     */
    override fun setLoading(purchased: Boolean?) {
        this.loading = purchased
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(96)
        super.requestRebind()
    }

    /**
     * dateText drives only dateView's text and visibility (mask 0x840).
     */
    override fun setDateText(dateText: String?) {
        this.dateText = dateText
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(111)
        super.requestRebind()
    }

    /**
     * available gates both cancelButton and purchasedView through masks 0x80a, 0x80c and 0x80e.
     */
    override fun setAvailable(available: Boolean?) {
        this.available = available
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(120)
        super.requestRebind()
    }

    /**
     * subtitle affects subtitleView (0x820) and, together with titleText, the divider (0xa20).
     */
    override fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(121)
        super.requestRebind()
    }

    /**
     * Always reports no change, so field notifications never set bits in this binding.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Dispatches by property id to the matching setter, returning true for the ids it accepts and
     * false otherwise; a value of the wrong type throws on the cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (60 == variableId) {
            value as String?
        } else if (72 == variableId) {
            setFavorite(value as Boolean?)
        } else if (96 == variableId) {
            setLoading(value as Boolean?)
        } else if (120 == variableId) {
            setAvailable(value as Boolean?)
        } else if (6 == variableId) {
            setButtonText(value as String?)
        } else if (121 == variableId) {
            setSubtitle(value as String?)
        } else if (111 == variableId) {
            setDateText(value as String?)
        } else if (15 == variableId) {
            setDescription(value as String?)
        } else if (28 == variableId) {
            setImageState(value as ComingSoonListener?)
        } else if (17 == variableId) {
            setTitleText(value as String?)
        } else {
            if (10 != variableId) {
                return false
            }
            setItem(value as ComingSoonDTO?)
        }
        return true
    }

    /**
     * Maps the four views that have ids to slots 15 to 18 of the bindings array.
     */
    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.container_info, 15)
            viewsWithIds.put(R.id.linearLayout, 16)
            viewsWithIds.put(R.id.button_remember, 17)
            viewsWithIds.put(R.id.button_share, 18)
        }
    }
}
