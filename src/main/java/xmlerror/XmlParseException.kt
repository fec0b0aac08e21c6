package xmlerror

/** An XML document that is empty or cannot be parsed. */
class XmlParseException(message: String?) : Exception(message)
