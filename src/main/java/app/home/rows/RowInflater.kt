package app.home.rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates a row layout for [parent], not attached to it, and returns its data binding. */
internal fun <T : ViewDataBinding> inflateBinding(parent: ViewGroup, layoutRes: Int): T =
    DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutRes, parent, false)

/** Inflates a row layout for [parent], not attached to it, as a plain view. */
internal fun inflateView(parent: ViewGroup, layoutRes: Int): View =
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
