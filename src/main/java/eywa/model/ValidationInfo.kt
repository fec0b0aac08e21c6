package eywa.model

import kotlinx.serialization.Serializable

/**
 * All three values are optional, and absent keys decode to null.
 */
@Serializable
data class ValidationInfo(
    val documentValidation: String? = null,
    val tokenValidation: String? = null,
    val userToken: String? = null
) {
    // Used by ValidationInfoSerializer: a field stays null when its bit is unset in seen.
    constructor(seen: Int, documentValidation: String?, tokenValidation: String?, userToken: String?) : this(
        if ((seen and 0x1) == 0) null else documentValidation,
        if ((seen and 0x2) == 0) null else tokenValidation,
        if ((seen and 0x4) == 0) null else userToken,
    )
}
