/*
 * Carries the HTTP request type as a DataSpec's custom data.
 */
package com.bitmovin.player.core.http

import com.bitmovin.player.api.network.HttpRequestType

internal data class DataSpecCustomData(
    val httpRequestType: HttpRequestType,
)
