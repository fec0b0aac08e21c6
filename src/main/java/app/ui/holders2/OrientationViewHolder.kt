package app.ui.holders2

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import delegates.ObservableDelegate
import app.home2.ImageOrientation

abstract class OrientationViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField
    var titleView: TextView? = null

    @JvmField
    val authorizedDelegate = ObservableDelegate(this)
    var isAuthorized: Boolean by authorizedDelegate

    /**
     * Holders may override it.
     */
    open var aspectRatio = 1.88f

    abstract fun bind(data: Any?, orientation: ImageOrientation = ImageOrientation.HORIZONTAL)
}
