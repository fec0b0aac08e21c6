package com.bitmovin.player.api.drm

import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.model.drm.DrmData

/** A license request: an [HttpRequest] that also carries the DRM init data (PSSH) it asks a license for. */
class DrmRequest(
    val drmData: DrmData,
    url: String,
    headers: Map<String, String>,
    body: ByteArray?,
    method: String,
) : HttpRequest(url, headers, body, method)
