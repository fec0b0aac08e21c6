package model

/** A VMAP tracking event of an ad break: the [event] name and the [url] to call. */
data class ContentSection(val event: String, val url: String)
