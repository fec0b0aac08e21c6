package api

import gateway.AppGateway
import io.ktor.client.HttpClient
import uy.com.tordevel.core.common.config.Environment

/** The HTTP client of the commerce API (https://api.example and its test and mock hosts) and its base URL. */
class ApiCall(val httpClient: HttpClient, env: Environment) {
    val baseUrl: String = AppGateway(env).baseUrl()
}
