/*
 * Describes one issue with seven nullable text fields and a nullable list of extended help whose
 * elements may be of any type.
 */
package eywa.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class Issue(
    val severity: String?,
    val scope: String?,
    val domain: String?,
    val reason: String?,
    val message: String?,
    val sourceType: String?,
    val extraData: String?,
    val extendedHelp: List<@Contextual Any>?
) {
    companion object {
        /**
         * Slot 7 matches extendedHelp and encodes it through a contextual serializer for Any, so
         * each element needs one registered in the format's module.
         */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ContextualSerializer(Any::class)) }
        )
    }
}
