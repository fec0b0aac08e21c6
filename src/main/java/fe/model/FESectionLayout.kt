/*
 * Holds one layout section with seven optional properties, all null by default.
 * FESectionLayoutSerializer fills them from its decoded values and presence mask.
 */
package fe.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = FESectionLayoutSerializer::class)
data class FESectionLayout(
    val mainContent: MainContent? = null,
    val lists: List<FEGridLayout>? = null,
    val filters: FEFilterLayout? = null,
    val title: String? = null,
    val groupId: String? = null,
    val eventId: String? = null,
    val accessControl: AccessControl? = null
) {
    // Used by deserialization: a field whose bit in [seen] is unset stays null
    constructor(
        seen: Int,
        mainContent: MainContent?,
        lists: List<FEGridLayout>?,
        filters: FEFilterLayout?,
        title: String?,
        groupId: String?,
        eventId: String?,
        accessControl: AccessControl?
    ) : this(
        if ((seen and 1) == 0) null else mainContent,
        if ((seen and 2) == 0) null else lists,
        if ((seen and 4) == 0) null else filters,
        if ((seen and 8) == 0) null else title,
        if ((seen and 0x10) == 0) null else groupId,
        if ((seen and 0x20) == 0) null else eventId,
        if ((seen and 0x40) == 0) null else accessControl
    )

    companion object {
        // Each slot matches an element index of FESectionLayoutSerializer, and that serializer
        // reads slot 1 with !!. PUBLICATION mode lets racing threads each build the list
        // serializer on first use, but they all get the first value stored.
        @JvmField
        val serializers: Array<Lazy<KSerializer<Any>>?> = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FEGridLayoutSerializer) as KSerializer<Any> }, null, null, null, null, null)
    }
}
