/*
 * Presents a radio list as a home section whose type depends on the withFavorites flag.
 */
package app.home.rows2

class RadioRow(val title: String,  var radios: List<*>, val withFavorites: Boolean) : Section {
    override fun setData(o: Any?) {
        // Non-list values, null included, throw ClassCastException.
        this.radios = o as List<*>
    }

    override fun getData(): Any? {
        return radios
    }

    override fun getType(): HomeSection? {
        return if(withFavorites) HomeSection.RADIO_WITH_FAVORITES else HomeSection.RADIO
    }

    override fun isEmpty(): Boolean {
        return radios.isEmpty()
    }
}
