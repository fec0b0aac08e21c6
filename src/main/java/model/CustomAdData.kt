package model

/** A VMAP CustomAdData element: ad data in a format other than VAST, as its text. */
data class CustomAdData(val templateType: TemplateType, val content: String)
