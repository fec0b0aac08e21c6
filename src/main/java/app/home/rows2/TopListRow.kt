/*
 * Presents a ranked content list as a home section and gives it value equality over its list and
 * title.
 */
package app.home.rows2

import uy.com.tordevel.cds.models.CdsList

class TopListRow(val title:String, var list: CdsList) : Section {
    override fun setData(o: Any?) {
        this.list = o as CdsList
    }

    override fun getData(): Any {
        return list
    }

    override fun getType(): HomeSection? {
        return HomeSection.TOP_LIST
    }

    override fun isEmpty(): Boolean {
        return !list.hasContents()
    }

    override fun toString(): String {
        return "TopTenRow(list=$list, title=$title)"
    }

    /**
     * Rows are equal only when both list and title match; because setData replaces list, the
     * result can change later.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopListRow) return false
        if (list != other.list) return false
        if (title != other.title) return false
        return true
    }

    /**
     * Built from the same two fields as equals, so the hash changes whenever setData replaces the
     * list.
     */
    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
