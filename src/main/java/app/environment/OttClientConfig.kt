/*
 * Holds the shared HTTP client and fixed request settings read by OttSubscriptionFetch, with the
 * base URL chosen from the environment.
 */
package app.environment

import app.subscription.EywaClientConfig
import uy.com.tordevel.core.common.config.Environment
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
     * Evaluated once at construction; environmentConfig is not stored, so later changes to it are
     * not seen.
     */
    val baseUrl: String = when (environmentConfig.env) {
        Environment.PROD -> "https://api.service.example"
        Environment.PREP -> "https://api-test.service.example"
        Environment.MOCK -> "https://mock.service.example"
    }
}
