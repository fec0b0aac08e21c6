package app.ads.client

import app.ads.models.VmapResponse
import app.content.ContentLoader
import app.functional.Either
import model.AdBreak
import model.OffsetPercentage
import model.OffsetPlacement
import model.OffsetPosition
import model.OffsetTime
import vmaperror.VmapError
import vmapmodel.AdOpportunity
import vmapmodel.VmapAd
import vmapmodel.VmapAdBreak
import vmapmodel.VmapAdTag
import vmapresult.ParseFailure
import vmapresult.ParseSuccess
import xmlerror.XmlParseException

/**
 * Reads a VMAP document (through the app's XML reader and VMAP parser) into the ad breaks the player schedules; the
 * VAST documents that ad breaks carry inline are read by [vastLoader].
 */
internal class VmapParser(private val vastLoader: VastLoader) {
    suspend fun parse(document: String): Either<VmapError, VmapResponse> {
        val root = try {
            ContentLoader(0).parseXml(document)
        } catch (e: XmlParseException) {
            return Either.Left(VmapError.VmapParsingError)
        }
        return when (val result = ContentLoader.parseVmap(root)) {
            is ParseFailure -> Either.Left(result.error)
            is ParseSuccess -> Either.Right(VmapResponse(result.vmap.adBreaks.map { it.toVmapAdBreak() }, result.vmap.version))
        }
    }

    private suspend fun AdBreak.toVmapAdBreak(): VmapAdBreak {
        val opportunity = when (val offset = time) {
            OffsetPlacement.Start -> AdOpportunity.Pre
            OffsetPlacement.End -> AdOpportunity.Post
            is OffsetPercentage -> AdOpportunity.Percentage(offset.fraction)
            is OffsetTime -> AdOpportunity.Time(offset.time)
            is OffsetPosition -> AdOpportunity.Unsupported("#${offset.position}")
        }
        val ad = adSource?.let { source ->
            // An inline VAST document that cannot be read leaves the ad break without VAST data.
            val vastResponse = source.document?.let { (vastLoader.parse(it) as? Either.Right)?.right }
            VmapAd(source.id, source.adTagUri?.let { VmapAdTag(it.contentUri) }, vastResponse)
        }
        return VmapAdBreak(breakId, opportunity, ad)
    }
}
