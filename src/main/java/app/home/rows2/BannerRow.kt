/*
 * Wraps one banner as a home section whose type is derived from the banner; subclasses may
 * override the title and the type.
 */
package app.home.rows2

import app.collections.CallDispatcher
import uy.com.tordevel.veratv.repository.models.Banner

open class BannerRow(var banner:Banner): Section {
    override fun setData(o: Any?) {
        // Any value that is not a Banner, null included, is ignored and the current banner stays.
        if(o is Banner) banner=o
    }

    open fun getTitle(): String {
        return ""
    }

    override fun getData(): Any? {
        return banner
    }

    override fun getType(): HomeSection? {
        return CallDispatcher.getBannerType(banner)
    }

    override fun isEmpty(): Boolean {
        return false
    }
}
