package app.home.rows2

/**
 * Setting data only proceeds when the value is a List; any other value leaves items unchanged.
 */
class AdvertisingCollectionRow(var items: List<*>?, val title: String) : Section {
    override fun setData(data: Any?) {
        if (data !is List<*>) return
        this.items = data as List<*>?
    }

    override fun getData(): Any? {
        return items
    }

    override fun getType(): HomeSection? {
        return HomeSection.ADVERTISING_COLLECTION
    }

    /**
     * Always reports content, whatever items holds, including null or an empty list.
     */
    override fun isEmpty(): Boolean {
        return false
    }
}
