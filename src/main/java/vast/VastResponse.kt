package vast

/**
 * An element of an inline VAST document as the IMA path hands it on (written from `core.ima.XmlElementSerializer`):
 * its [name], [attributes], [text] and [children].
 */
class VastResponse(
    val name: String,
    val attributes: List<Attribute> = emptyList(),
    val text: String = "",
    val children: List<VastResponse> = emptyList(),
) {
    class Attribute(val name: String, val value: String)
}
