package xmltree

/**
 * An XML element read into memory: its [name] (with prefix, e.g. "vmap:AdBreak"), its attributes, its
 * trimmed [text] when its content is text, else its child elements.
 */
data class XmlNode(
    val name: String,
    val attributes: Set<XmlAttribute>,
    val text: String,
    val children: List<XmlNode>,
)

/** One attribute of an [XmlNode]. */
data class XmlAttribute(val name: String, val value: String)
