package model

/** The templateType of a VMAP ad tag or custom ad data: a VAST version, or a type the parser does not know. */
sealed interface TemplateType

/** VAST, with its major [version] when the value names one ("vast3" is 3, "vast" is null). */
data class IntTemplateType(val version: Int?) : TemplateType

/** Any other template type, kept as written. */
data class UnknownTemplateType(val value: String) : TemplateType
