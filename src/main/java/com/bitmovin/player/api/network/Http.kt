/*
 * Describes the HTTP traffic an app may rewrite. Each request and response reaches the optional
 * callbacks in NetworkConfig together with its HttpRequestType. The fields of HttpRequest and
 * HttpResponse are vars, so a callback can alter them. Each HttpResponse keeps the request it
 * answers.
 */
package com.bitmovin.player.api.network

import java.util.concurrent.Future

/** What a request is for; the preprocess callbacks receive it with each request and response. */
enum class HttpRequestType {
    ManifestDash,
    ManifestHlsMaster,
    ManifestHlsVariant,
    ManifestSmooth,
    MediaProgressive,
    MediaAudio,
    MediaVideo,
    MediaSubtitles,
    MediaThumbnails,
    DrmLicenseWidevine,
    DrmLicensePlayReady,
    DrmLicenseNagraConnect,
    KeyHlsAes,
    HlsInterstitialsAssetList,
    Unknown,
}

open class HttpRequest(
    var url: String,
    var headers: Map<String, String>,
    var body: ByteArray?,
    var method: String,
)

class HttpResponse(
    val request: HttpRequest,
    var url: String,
    var status: Int,
    var headers: Map<String, String>,
    var body: ByteArray,
)

fun interface PreprocessHttpRequestCallback {
    /**
     * Returns a Future, so the altered request may be produced asynchronously. The return type is
     * nullable.
     */
    fun preprocessHttpRequest(type: HttpRequestType, request: HttpRequest): Future<HttpRequest>?
}

fun interface PreprocessHttpResponseCallback {
    fun preprocessHttpResponse(type: HttpRequestType, response: HttpResponse): Future<HttpResponse>?
}

data class NetworkConfig @JvmOverloads constructor(
    var preprocessHttpRequestCallback: PreprocessHttpRequestCallback? = null,
    var preprocessHttpResponseCallback: PreprocessHttpResponseCallback? = null,
)
