package eywa.model

import kotlinx.serialization.Serializable

/**
 * Both directions go through EywaOrderStatusResponseSerializer. Every field defaults to null, so a
 * partial response can be built directly.
 */
@Serializable(with = EywaOrderStatusResponseSerializer::class)
public data class EywaOrderStatusResponse(
    public val state: String? = null,
    public val errorCode: String? = null,
    public val errorMessage: String? = null,
    public val orderId: String? = null,
    public val transactionId: String? = null
) {
    // Used by the serializer: a field whose bit is not set in seen was absent and stays null.
    internal constructor(
        seen: Int,
        state: String?,
        errorCode: String?,
        errorMessage: String?,
        orderId: String?,
        transactionId: String?
    ) : this(
        if ((seen and 1) == 0) null else state,
        if ((seen and 2) == 0) null else errorCode,
        if ((seen and 4) == 0) null else errorMessage,
        if ((seen and 8) == 0) null else orderId,
        if ((seen and 16) == 0) null else transactionId
    )
}
