package app.ads.client

import app.ads.models.AdClient
import app.ads.models.AdTagResponse
import app.errors.VastError
import app.errors.VastErrorType
import app.functional.Either
import com.bitmovin.player.core.fetch.FetcherFactory
import com.bitmovin.player.core.fetch.result.FetchResult
import kotlin.time.Duration
import kotlinx.coroutines.withTimeout

/**
 * The player's ad client: fetches ad tags through [fetcherFactory] and reads them as VAST ([vastLoader]) or VMAP
 * ([vmapParser]) documents.
 */
internal class DefaultAdClient(private val fetcherFactory: FetcherFactory) : AdClient {
    val vastLoader = VastLoader(this)

    val vmapParser = VmapParser(vastLoader)

    /** The document at [tag], or the HTTP error that stopped it. */
    suspend fun loadDocument(tag: String): Either<VastError, String> =
        when (val result = fetcherFactory.create(tag).fetch()) {
            is FetchResult.Success -> Either.Right(result.body)
            is FetchResult.Failure -> Either.Left(
                VastError("Loading $tag failed: ${result.error.code} ${result.error.message}", VastErrorType.GeneralWrapperError),
            )
        }

    /** A document whose root is vmap:VMAP is read as VMAP, any other as VAST. */
    override suspend fun loadAdTag(tag: String, timeout: Duration): Either<VastError, AdTagResponse> =
        withTimeout(timeout) {
            when (val document = loadDocument(tag)) {
                is Either.Left -> document
                is Either.Right ->
                    if (document.right.contains("<vmap:VMAP")) {
                        when (val vmap = vmapParser.parse(document.right)) {
                            is Either.Left -> Either.Left(VastError(vmap.left.name, VastErrorType.XmlParsingError))
                            is Either.Right -> vmap
                        }
                    } else {
                        vastLoader.parse(document.right)
                    }
            }
        }
}
