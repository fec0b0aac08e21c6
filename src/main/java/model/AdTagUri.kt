package model

/** A VMAP AdTagURI: the URI of the ad response and the template its response follows. */
data class AdTagUri(val templateType: TemplateType, val contentUri: String)
