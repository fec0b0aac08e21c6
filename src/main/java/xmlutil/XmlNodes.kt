package xmlutil

import xmltree.XmlNode

/** Lookups on [XmlNode]s. */
object XmlNodes {
    /** The value of attribute [name]; throws IllegalArgumentException when the node has none. */
    @JvmStatic
    fun attribute(node: XmlNode, name: String): String = node.requireAttribute(name)

    /** The child elements named [name], in document order. */
    @JvmStatic
    fun childrenNamed(node: XmlNode, name: String): List<XmlNode> = node.childrenNamed(name)
}

/** The value of attribute [name], or null when the node has none. */
fun XmlNode.attributeOrNull(name: String): String? = attributes.firstOrNull { it.name == name }?.value

/** The value of attribute [name]; throws IllegalArgumentException when the node has none. */
fun XmlNode.requireAttribute(name: String): String =
    attributeOrNull(name) ?: throw IllegalArgumentException("<${this.name}> has no attribute $name")

/** The child elements named [name], in document order. */
fun XmlNode.childrenNamed(name: String): List<XmlNode> = children.filter { it.name == name }

/** The first child element named [name], or null. */
fun XmlNode.childNamed(name: String): XmlNode? = children.firstOrNull { it.name == name }
