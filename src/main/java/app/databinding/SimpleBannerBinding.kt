/*
 * Binds a banner card: banner texts and image, an icon shown only while selected, and an action
 * button whose label, background and visibility come from the play state. Each of the four setters
 * marks its own dirtyFlags bit under the instance lock and requests a rebind. executeBindings
 * takes the bits and updates only the view groups tied to them; bit 0x10 from invalidateAll covers
 * every group. The category listener is not bound to any view. onClick reads it when one of the
 * two listeners made in init reports its id.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import actions.ButtonAction
import app.callback.ClickHandler
import app.callback.IdClickListener as ClickCallback
import app.compat.ServiceLocator
import extensions.getButtonAction
import app.rows.RowsListener
import app.action.PlayState
import app.action.UnknownState
import app.catalog.UiUtils
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity

class SimpleBannerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View?,
    bindings: Array<Any?>
) : BannerItemBinding(
    bindingComponent,
    view,
    bindings[5] as AppCompatButton?,
    bindings[1] as AppCompatImageView?,
    bindings[2] as ImageView?,
    bindings[4] as TextView?,
    bindings[3] as TextView?
), ClickHandler {
    /**
     * 0x1 is the banner, 0x2 the category, 0x4 the item, 0x8 selected and 0x10 a full rebind.
     */
    var dirtyFlags = -0x1L
    val playListener: ClickCallback

    /**
     * No sViewsWithIds table is given, so the six slots hold only tagged views: 0 is the root
     * ConstraintLayout and 1 to 5 are the base-class views.
     */
    constructor(view: View?, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null)
    )

    override fun setBanner(Banner: Banner?) {
        banner = Banner
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * executeBindings never reads the category; only onClick does.
     */
    override fun setCategory(Category: RowsListener?) {
        category = Category
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    val detailsListener: ClickCallback

    override fun setItem(Item: PlayState?) {
        item = Item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(58)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Ids 4, 28, 58 and 89 reach the four setters and any other id returns false. A value of the
     * wrong type throws ClassCastException.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            4  -> {
                setBanner(variable as Banner?)
            }
            28  -> {
                setCategory(variable as RowsListener?)
            }
            58  -> {
                setItem(variable as PlayState?)
            }
            89  -> {
                setSelected(variable as Boolean?)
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

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val banner = this.banner
        val item = this.item
        val selected = this.selected
        var bannerSubtitle: String? = null
        var bannerTitle: String? = null
        var bannerImage: String? = null
        var iconVisibility = 0

        // With a null banner the three strings stay null. The later block then clears both texts
        // and passes null to the image loader.
        if (dirtyFlags and 0x11L != 0L && banner != null) {
            bannerSubtitle = banner.subtitle
            bannerTitle = banner.title
            bannerImage = banner.image
        }

        // Example: setSelected(null) leaves 0x8. safeUnbox turns null into false, so the icon
        // becomes INVISIBLE and keeps its space in the layout, unlike GONE.
        val selectedFlags = dirtyFlags and 0x18L
        if (selectedFlags != 0L) {
            val safeUnboxSelected = ViewDataBinding.safeUnbox(selected)
            if (selectedFlags != 0L) {
                dirtyFlags = if (safeUnboxSelected) {
                    dirtyFlags or 0x40L
                } else {
                    dirtyFlags or 0x20L
                }
            }
            iconVisibility = if (safeUnboxSelected) View.VISIBLE else View.INVISIBLE
        }
        // The listeners never change after init, so only a full rebind attaches them.
        if (dirtyFlags and 0x10L != 0L) {
            this.button.setOnClickListener(detailsListener)
            this.icon.setOnClickListener(playListener)
        }
        if (dirtyFlags and 0x14L != 0L) {
            // Configure the action button and the sibling subscription detail for the play state
            val button: AppCompatButton = this.button
            val context = button.context
            // The login state is read at bind time. A later login changes the button only after
            // the item is set again or a full rebind runs.
            val loggedIn = ServiceLocator.getInstance(context).isLoggedIn()
            val subscribeMessage = context.getString(R.string.subscribe_action_msg)
            val rentMessage = context.getString(R.string.rent_action_msg)
            // A null item yields ButtonAction.Hidden, which takes the GONE branch.
            val state = item?.getButtonAction(loggedIn, subscribeMessage, rentMessage, context) ?: ButtonAction.Hidden
            if (!state.isVisible) {
                button.visibility = View.GONE
            } else {
                button.visibility = View.VISIBLE
                button.text = state.text
                // A visible state has to carry backgroundColorRes, or the non-null assertion
                // throws.
                button.background = ContextCompat.getDrawable(context, state.backgroundColorRes!!)
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // subscriptionDetail is not a mapped view. It is looked up in the button's parent on
            // each pass; when the parent is not a View or lacks that child, the message step does
            // nothing.
            val parent = button.parent
            val parentView: View? = if (parent is View) parent else null
            val subscriptionDetail: TextView? = parentView?.findViewById<TextView>(R.id.subscriptionDetail)
            if (state.showMessage) {
                subscriptionDetail?.visibility = View.VISIBLE
                subscriptionDetail?.text = state.message
            } else {
                subscriptionDetail?.visibility = View.GONE
            }
        }
        // This block tests the same bits as the banner read above, so these strings are exactly
        // the ones taken from the banner.
        if (dirtyFlags and 0x11L != 0L) {
            UiUtils.loadImageWithDefaults(this.image, bannerImage)
            TextViewBindingAdapter.setText(subtitle, bannerSubtitle)
            TextViewBindingAdapter.setText(title, bannerTitle)
        }
        if (dirtyFlags and 0x18L != 0L) {
            this.icon.setVisibility(iconVisibility)
        }
    }

    /**
     * Overwrites pending bits with 0x10. Every block in executeBindings tests 0x10, so the next
     * pass redoes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Ids match the ClickCallbacks built in init: 1 is the icon, 2 the details button, and both
     * open the banner content with the current item. A category that is not a RowsActivity throws
     * ClassCastException. Without a banner, its content or a category the click is ignored; a null
     * item is passed as UnknownState.
     */
    override fun onClick(id: Int) {
        when (id) {
            1  -> {
                //  Banner Item Icon Image clicked
                val banner = this.banner
                val category = this.category
                val item = this.item
                if (category != null && banner != null) {
                    val content = banner.content ?: return
                    (category as RowsActivity).onContentClick(content, item ?: UnknownState)
                }
            }
            2  -> {
                //  Banner Item Details Button clicked
                val banner = this.banner
                val category = this.category
                val item = this.item
                if (category != null && banner != null) {
                    val content = banner.content ?: return
                    (category as RowsActivity).onContentClick(content, item ?: UnknownState)
                }
            }
        }
    }

    /**
     * The listeners are built before invalidateAll so that the first pass can attach them.
     */
    init {
        this.button.setTag(null)
        this.image.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.icon.setTag(null)
        this.subtitle.setTag(null)
        this.title.setTag(null)
        setRootTag(view)
        // listeners
        playListener = ClickCallback(this, 1)
        detailsListener = ClickCallback(this, 2)
        invalidateAll()
    }

    override fun setSelected(Selected: Boolean?) {
        //запускаем синхронизацию такую чтобы "dirtyFlags = dirtyFlags or 0x8L"
        selected = Selected
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        // 89 is the id setVariable routes to this setter.
        notifyPropertyChanged(89)
        //вынуждаем binding обновить элементы в соответсвии с переменной "selected"
        super.requestRebind()
    }

}
