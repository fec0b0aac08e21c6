package com.bitmovin.player.core.ima

import android.util.Xml
import java.io.StringWriter
import org.xmlpull.v1.XmlSerializer
import vast.VastResponse

/**
 * Serializes the [VastResponse] element tree to a string.
 */
internal class XmlElementSerializer : AdsStringifier {

    /**
     * Creates a XML string out of an XML element.
     */
    private fun toXmlString(vastResponse: VastResponse): String = StringWriter().use { stringWriter ->
        with(Xml.newSerializer()) {
            setOutput(stringWriter)

            // Declares UTF-8 in the prolog. A null standalone flag omits that attribute.
            startDocument("UTF-8", null)
            writeElement(vastResponse, this)
            endDocument()

            // Read after endDocument, which flushes pending serializer output into the writer.
            stringWriter.toString()
        }
    }

    override fun describe(xmlElement: VastResponse): String {
        return toXmlString(xmlElement)
    }

    /**
     * Writes a [VastResponse] element to an XML serializer.
     *
     * @param vastResponse the vast response object
     * @param serializer the XML serializer
     */
    private fun writeElement(vastResponse: VastResponse, serializer: XmlSerializer) {
        serializer.apply {
            startTag(null, vastResponse.name)

            for (attribute in vastResponse.attributes) {
                attribute(null, attribute.name, attribute.value)
            }

            val text = vastResponse.text
            // Text is written before any child, so an element with both gets its text first. Empty
            // text produces no text node.
            if (text.isNotEmpty()) {
                text(text)
            }

            // Recursion depth equals the depth of the element tree.
            vastResponse.children.forEach {
                writeElement(it, this)
            }

            endTag(null, vastResponse.name)
        }
    }
}
