package app.environment

import app.subscription.EywaClientConfig
import io.ktor.client.HttpClient

/**
 * HTTP client and endpoint settings for the OTT subscription API.
 */
internal class OttClientConfig(
    val client: HttpClient,
    environmentConfig: EywaClientConfig,
) {
    val systemUrn: String = "urn:tordevel:mdm:system:atv"
    val identityProvider: String = "LUA"
    /**
     * This has no else branch, so a new Environment value won't compile until it gets a base URL
     * here.
     */
    val baseUrl: String = when (environmentConfig.environment) {
        EywaClientConfig.Environment.PROD -> "https://api.service.example"
        EywaClientConfig.Environment.PREP -> "https://api-test.service.example"
        EywaClientConfig.Environment.MOCK -> "https://mock.service.example"
    }
}
