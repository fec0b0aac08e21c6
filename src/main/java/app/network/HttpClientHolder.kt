package app.network

import io.ktor.client.HttpClient

/** The ktor client that a front-end configuration fetch runs on. */
class HttpClientHolder(val httpClient: HttpClient, val id: Int)
