/*
 * Maps error-message JSON keys, named by @SerialName, to fields: one plain string for the
 * registered case, and FEAuthorizationErrors groups for four authorization states, each with an
 * Android and an _iOS key, plus activation.
 */
package fe.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any of these keys still decodes.
 */
@Serializable
data class FEErrorMessages(
    @SerialName("REGISTRADO") val registered: String? = null,
    @SerialName("AUTHREQ") val authreqAndroid: FEAuthorizationErrors? = null,
    @SerialName("AUTHORD") val authordAndroid: FEAuthorizationErrors? = null,
    @SerialName("PREAUTH") val preauthAndroid: FEAuthorizationErrors? = null,
    @SerialName("OTTEXTAUTH") val ottextauthAndroid: FEAuthorizationErrors? = null,
    @SerialName("AUTHREQ_iOS") val authreqiOS: FEAuthorizationErrors? = null,
    @SerialName("AUTHORD_iOS") val authordiOS: FEAuthorizationErrors? = null,
    @SerialName("PREAUTH_iOS") val preauthiOS: FEAuthorizationErrors? = null,
    @SerialName("OTTEXTAUTH_iOS") val ottextauthiOS: FEAuthorizationErrors? = null,
    @SerialName("AUTHACTIVACION") val authActivation: FEAuthorizationErrors? = null
) {
    /**
     * The empty companion lets extension functions be declared on FEErrorMessages.Companion.
     */
    companion object
}
