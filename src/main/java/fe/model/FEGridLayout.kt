package fe.model

import kotlinx.serialization.KSerializer

/** A list of a section (its "listas"); the same class as FEListItem. */
typealias FEGridLayout = FEListItem

/** The serializer of the lists of a section. */
object FEGridLayoutSerializer : KSerializer<FEListItem> by FEListItem.serializer()
