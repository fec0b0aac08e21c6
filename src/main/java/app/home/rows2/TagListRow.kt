/*
 * Presents contents grouped by tag as a home section, with an optional callback that receives the
 * selected tag.
 */
package app.home.rows2

import uy.com.tordevel.veratv.repository.models.ContentsByTag

class TagListRow(val title: String, var contentsByTag: ContentsByTag?) : Section {
    var onTagSelected: ((String) -> Any?)? = null

    override fun setData(data: Any?) {
        this.contentsByTag = data as ContentsByTag?
    }

    override fun getData(): Any? {
        return contentsByTag
    }

    override fun getType(): HomeSection? {
        return HomeSection.TAG_LIST
    }

    override fun isEmpty(): Boolean {
        // Throws NullPointerException when contentsByTag is null, so it must be set first.
        return contentsByTag!!.contents.isEmpty()
    }
}
