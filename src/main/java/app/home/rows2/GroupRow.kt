/*
 * Holds an identified, titled group of contents as a home section, with an optional click callback
 * kept for callers.
 */
package app.home.rows2

class GroupRow(val id:String, val title:String, var contents: List<*>) : Section {
    var onClick: ((Any?) -> Any?)? = null

    override fun setData(data: Any?) {
        // Throws ClassCastException for anything but a list.
        this.contents = data as List<*>
    }

    override fun getData(): Any? {
        return contents
    }

    override fun getType(): HomeSection? {
        return HomeSection.GROUP
    }

    override fun isEmpty(): Boolean {
        return contents.isEmpty()
    }
}
