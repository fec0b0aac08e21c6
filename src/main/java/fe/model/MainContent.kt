package fe.model

import kotlinx.serialization.Serializable

/** The main content of a section: the banner list shown at its top. */
@Serializable(with = MainContentSerializer::class)
data class MainContent(val bannersListId: String? = null)
