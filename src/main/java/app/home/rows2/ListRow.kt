/*
 * Presents a linked, titled content list as a home section; the class is open so that subclasses
 * can keep this data and report a different type.
 */
package app.home.rows2

import app.home2.ImageOrientation
import uy.com.tordevel.cds.models.CdsList

open class ListRow(
    val link: String,
    var list: CdsList,
    val title: String,
    val action: ImageOrientation?
) : Section {
    override fun setData(o: Any?) {
        list = o as CdsList
    }

    override fun getData(): Any? {
        return list
    }

    override fun getType(): HomeSection? {
        return HomeSection.LIST
    }

    override fun isEmpty(): Boolean {
        // Emptiness comes from CdsList.hasContents, not from a size check.
        return !list.hasContents()
    }
}
