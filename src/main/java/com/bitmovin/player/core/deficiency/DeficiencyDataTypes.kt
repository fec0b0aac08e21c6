package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.network.HttpResponse

/** The data of a deficiency whose cause is an exception with no HTTP response in its chain. */
internal class ExceptionDeficiencyData(val cause: Throwable) : DeficiencyData

/** The data of a deficiency caused by an HTTP response with an error status: the response and the exception. */
internal class HttpDeficiencyData(val response: HttpResponse, val cause: Throwable) : DeficiencyData
