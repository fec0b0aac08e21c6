/*
 * Presents a channel list as a home section and picks one of two section types from the
 * withFavorites flag set at construction.
 */
package app.home.rows2

class ChannelRow(
    val title: String,
    var channels: List<*>,
    val withFavorites: Boolean
) : Section {

    override fun setData(o: Any?) {
        // Non-list values, null included, throw ClassCastException.
        channels = o as List<*>
    }

    override fun getData(): Any {
        return channels
    }

    override fun getType(): HomeSection? {
        return if(withFavorites) HomeSection.CHANNEL_WITH_FAVORITES else HomeSection.CHANNEL
    }

    override fun isEmpty(): Boolean {
        return channels.isEmpty()
    }
}
