package eywa.model

import kotlinx.serialization.Serializable

/**
 * Serialized by EywaValidationInfoSerializer. AddOrderReqBodySerializer also names that object
 * directly for its validationInfo element.
 */
@Serializable(with = EywaValidationInfoSerializer::class)
public data class EywaValidationInfo(
    public val documentValidation: String? = null,
    public val tokenValidation: String? = null,
    public val userToken: String? = null
) {
    // Used by the serializer: a field whose bit is not set in seen was absent and stays null.
    internal constructor(
        seen: Int,
        documentValidation: String?,
        tokenValidation: String?,
        userToken: String?
    ) : this(
        if ((seen and 1) == 0) null else documentValidation,
        if ((seen and 2) == 0) null else tokenValidation,
        if ((seen and 4) == 0) null else userToken
    )
}
