/*
 * Holds the playback details that Gson reads from a JSON response, mapping its Spanish keys onto
 * English property names. The stream address and its backup come as nested CdsUrl objects, next to
 * the tokens, IP, user and position data that go with them.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor; a key
 * missing from the JSON then leaves null, or 0 for userId and deviceId. Java serialization also
 * needs CdsUrl and PlaybackDataPosition to be Serializable.
 */
data class CdsPlaybackUrl(
    // URL
    @SerializedName("url")
    val url: CdsUrl? = null,
    @SerializedName("token_sesion")
    val tokenSession: String? = null,
    // Token
    @SerializedName("token_reproduccion")
    val tokenPlayback: String? = null,
    // Vencimiento de token de reproducción
    @SerializedName("token_reproduccion_expiracion")
    val tokenPlaybackExpiration: String? = null,
    // Url vista previa
    @SerializedName("preview")
    val preview: String? = null,
    // IP referenciada
    @SerializedName("ip_referenciada")
    val referenceIp: String? = null,
    // IP
    @SerializedName("ip")
    val ip: String? = null,
    // Usuario
    @SerializedName("usuario")
    val user: String? = null,
    @SerializedName("usuario_id")
    val userId: Int = 0,
    @SerializedName("usuario_dominio")
    val userDomain: String? = null,
    @SerializedName("id_dispositivo")
    val deviceId: Int = 0,
    @SerializedName("sesion_tipo")
    val sessionType: String? = null,
    // Detalle de posición
    @SerializedName("info_reproduccion")
    val playbackInfo: PlaybackDataPosition? = null,

    @SerializedName("preauth_token")
    val preauthToken: String? = null,

    @SerializedName("url_backup")
    val backupUrl: CdsUrl? = null
) : Serializable
