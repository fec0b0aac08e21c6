/*
 * Maps HTTP method names to media3 DataSpec codes and back. Anything unrecognized, including
 * lowercase names, becomes GET in both directions.
 */
package com.bitmovin.player.core.drm2

import androidx.media3.datasource.DataSpec

internal fun toHttpMethodCode(httpMethod: String): Int = when (httpMethod) {
    "GET" -> DataSpec.HTTP_METHOD_GET
    "POST" -> DataSpec.HTTP_METHOD_POST
    "HEAD" -> DataSpec.HTTP_METHOD_HEAD
    else -> DataSpec.HTTP_METHOD_GET
}

internal fun DataSpec.toHttpMethodName(): String = when (httpMethod) {
    DataSpec.HTTP_METHOD_GET -> "GET"
    DataSpec.HTTP_METHOD_POST -> "POST"
    DataSpec.HTTP_METHOD_HEAD -> "HEAD"
    else -> "GET"
}
