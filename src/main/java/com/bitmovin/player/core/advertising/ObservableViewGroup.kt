package com.bitmovin.player.core.advertising

import android.view.ViewGroup
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Wraps a nullable ViewGroup whose every assignment calls onViewGroupChanged with the old and new
 * values, even when the same instance is assigned again. The constructor value triggers no
 * callback, and nothing runs while the callback is null.
 */
class ObservableViewGroup(viewGroup: ViewGroup?) {
    private inner class ViewGroupProperty(initialValue: ViewGroup?): ObservableProperty<ViewGroup?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: ViewGroup?, newValue: ViewGroup?) {
            onViewGroupChanged?.invoke(oldValue, newValue)
        }
    }

    private val viewGroupDelegate = ViewGroupProperty(viewGroup)

    var viewGroup: ViewGroup? by viewGroupDelegate
    var onViewGroupChanged: ((oldViewGroup: ViewGroup?, newViewGroup: ViewGroup?) -> Unit)? = null
}
