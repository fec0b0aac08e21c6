/*
 * Wraps a category as a home section and turns its link into a navigation target. The category
 * must be set, by the two-argument constructor or by setData, before getData, isEmpty or
 * resolveTarget run.
 */
package app.home.rows2

import uy.com.tordevel.veratv.repository.models.Category

class CategoryRow() : Section {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var category: Category
    var name: String? = null
    var sectionId: String?=null
    var onClick: ((Any?) -> Any?)? = null

    constructor(category: Category, name: String?) : this() {
        this.category = category
        this.name = name
    }

    override fun setData(o: Any?) {
        this.category = o as Category
    }

    override fun getData(): Any? {
        return this.category
    }

    override fun getType(): HomeSection? {
        return HomeSection.CATEGORY
    }

    override fun isEmpty(): Boolean {
        return category.contents.isEmpty()
    }

    // Playlist links target the category itself; other links carry the section id as their last path segment.
    fun resolveTarget(): Anchor? {
        var target: Anchor? = null
        // An empty link leaves target null.
        if (category.link.length > 0) {
            var link = category.link
            if (link.contains("playlist")) {
                target = SectionIndex(category.id)
            } else {
                // Example: "/home/sports" loses its leading slash, splits into [home, sports] and
                // gives sectionId "sports"; a single-segment link such as "sports" gives an empty
                // sectionId.
                if (link.startsWith("/")) link = link.substring(1)
                val list = link.split("/")
                // sectionId is stored on the row, so it keeps the value from the last resolve.
                sectionId = if (list.size > 1) list.last()
                else ""
                target = SectionTarget(sectionId!!)
            }
        }
        return target
    }
}
