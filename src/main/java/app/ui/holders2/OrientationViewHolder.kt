package app.ui.holders2

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import delegates.ObservableDelegate
import app.home2.ImageOrientation
import androidx.paging.PagingDataAdapter
import app.action.ContentActionHandler
import uy.com.tordevel.cds.models.CdsContent

abstract class OrientationViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField
    var titleView: TextView? = null

    @JvmField
    val authorizedDelegate = ObservableDelegate(this)
    @set:JvmName("assignAuthorized")
    var isAuthorized: Boolean by authorizedDelegate

    fun setAuthorized(authorized: Boolean) {
        isAuthorized = authorized
    }

    /**
     * Hands the holder's current item to the screen hosting the list, which must implement
     * ContentActionHandler. A placeholder (null item) is ignored.
     */
    fun onClick(adapter: PagingDataAdapter<CdsContent, *>) {
        val content = adapter.peek(bindingAdapterPosition) ?: return
        (itemView.context as ContentActionHandler).onContentClick(content)
    }

    /**
     * Holders may override it.
     */
    open var aspectRatio = 1.88f

    abstract fun bind(data: Any?, orientation: ImageOrientation = ImageOrientation.HORIZONTAL)
}
