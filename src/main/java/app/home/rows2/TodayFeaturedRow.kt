/*
 * Presents a list with an optional label as a home section that is empty when its list is.
 */
package app.home.rows2

class TodayFeaturedRow(var list:List<*>, val label: String?) : Section {
    override fun setData(o: Any?) {
        // Non-list values throw ClassCastException.
        list = o as List<*>
    }

    override fun getData(): Any? {
        return list
    }

    override fun getType(): HomeSection? {
        return HomeSection.TODAY_FEATURED
    }

    override fun isEmpty(): Boolean {
        return list.isEmpty()
    }
}
