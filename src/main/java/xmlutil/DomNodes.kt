package xmlutil

import org.w3c.dom.Node

/** Lookups on DOM nodes. */
object DomNodes {
    /** The child nodes of [node] (elements, text and the rest), in document order. */
    @JvmStatic
    fun children(node: Node): List<Node> {
        val list = node.childNodes
        return (0 until list.length).map { list.item(it) }
    }
}
