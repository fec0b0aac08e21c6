package fe.model

import kotlinx.serialization.Serializable

/**
 * The bit order 1, 2, 4 must match the serializer's element indices 0..2.
 */
@Serializable(with = FEChannelSectionLayoutSerializer::class)
data class FEChannelSectionLayout(
    val channelList: Int? = null,
    val filters: FEFilterLayout? = null,
    val title: String? = null
) {
    // Used by deserialization: a field whose bit in [seen] is unset stays null
    constructor(seen: Int, channelList: Int?, filters: FEFilterLayout?, title: String?) : this(
        if ((seen and 1) == 0) null else channelList,
        if ((seen and 2) == 0) null else filters,
        if ((seen and 4) == 0) null else title
    )
}
