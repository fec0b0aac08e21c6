package app.model

import vastmodel.InlineLinearModel

/** A Creative of an inline VAST ad; [linear] is its Linear element, null for a non-linear or companion creative. */
data class AdEntry(
    val id: String?,
    val sequence: Int?,
    val linear: InlineLinearModel?,
)
