/*
 * Checks ConfigRepository and ResultCache against FrontendConfigServer, counting server requests
 * to show when a cached document is reused. setUp resets the server and clears the cached result
 * before each test. fetchWithCache keeps only successful documents, and serves one again only for
 * the same base and platform.
 */
package app.cds

import app.network.ResultCache
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.frontend.FrontendConfigServer

/** The front-end configuration load of the start-up, over ktor. */
class ConfigRepositoryTest {
    private lateinit var server: FrontendConfigServer

    @Before
    fun setUp() {
        server = FrontendConfigServer.start().reset()
        // Clears the cache, so each test's first fetch goes to the server.
        ResultCache.cachedData = null
    }

    @Test
    fun loadsTheAndroidConfigAndItsHomeSection() = runBlocking {
        val all = ConfigRepository.fetchConfig()!!
        assertEquals(5, all.menu!!.menuAndroid!!.size)
        assertEquals("Inicio", ConfigRepository.fetchConfigRequest()!!.title)
    }

    @Test
    fun keepsOnlySuccessfulDocumentsAndOnlyForTheSameHostAndPlatform() = runBlocking {
        val base = "https://media-api.cdn.example"
        val missing = ResultCache.fetchWithCache(base, "ios")
        // A platform with no published document gives an ErrorResult carrying 404.
        assertEquals(404, (missing as ErrorResult).info.code)
        server.publish("ios", """{"home": {"titulo": "Inicio iOS"}}""")
        val before = server.requests()
        assertEquals("Inicio iOS", (ResultCache.fetchWithCache(base, "ios") as SuccessResult).value.home!!.title)
        assertTrue(ResultCache.fetchWithCache(base, "ios") is SuccessResult)
        // Two successful fetches for the same base and platform make only one request; the second
        // is answered from the cache.
        assertEquals(before + 1, server.requests())
        ResultCache.fetchWithCache(base, "android")
        // A different platform misses the cache and costs one more request.
        assertEquals(before + 2, server.requests())
    }
}
