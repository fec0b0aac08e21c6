/*
 * Holds one nullable help text; decoding through ExtendedHelpSerializer fails when the content key
 * is absent but accepts an explicit null.
 */
package eywa.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ExtendedHelpSerializer::class)
data class ExtendedHelp(
    val content: String?
) {
    // Used by the serializer; every element is required.
    constructor(seen: Int, content: String?) : this(content) {
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, ExtendedHelpSerializer.descriptor)
        }
    }

    companion object
}
