/*
 * Turns VAST XML into a VastResponse through DefaultAdClient: loadFromTag fetches a document, the
 * public parse overloads turn text into an XmlNode tree, and the private parse walks each Ad
 * element. An inline ad becomes an InlineAdModel bundled with the chain of wrappers above it. A
 * wrapper ad is converted, its VASTAdTagURI is fetched through the same client, and the nested
 * document is parsed recursively. Any fetch, XML or conversion error ends the whole parse with a
 * Left instead of skipping that ad. The extension functions below map elements to models, and they
 * throw on missing required parts; the Ad loop turns those throws into errors.
 */
package app.ads.client

import app.ads.buffet.AdBuffet
import app.ads.models.AdBundle
import app.ads.models.VastResponse
import app.content.ContentLoader
import app.errors.VastError
import app.errors.VastErrorType
import app.functional.Either
import app.model.AdEntry
import app.model.AdSystem
import app.model.ClickThrough
import app.model.ClickTracking
import app.model.VideoClicks
import app.model.ViewableImpression
import app.model.Wrapper
import app.model.WrapperCreative
import app.model.WrapperLinear
import durations.toDuration
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.withTimeout
import vastmodel.DeliveryType
import vastmodel.ImpressionModel
import vastmodel.InlineAdModel
import vastmodel.InlineLinearModel
import vastmodel.MediaFileModel
import vastmodel.TrackingEventModel
import vastmodel.TrackingEventType
import xmlerror.XmlParseException
import xmltree.XmlNode
import xmlutil.attributeOrNull
import xmlutil.childNamed
import xmlutil.childrenNamed

/**
 * Loads VAST documents: reads each Ad, follows a wrapper's VASTAdTagURI (up to [MAX_WRAPPERS] deep) to the inline ad
 * it leads to, and gives each inline ad with the wrappers before it ([AdBundle]). The ads of a pod (those with a
 * sequence) play in sequence order; without a pod the first stand-alone ad plays and the others wait in the buffet.
 */
internal class VastLoader(private val adClient: DefaultAdClient) {
    /**
     * The timeout covers the fetch and the whole parse, including nested wrapper fetches; expiry
     * throws TimeoutCancellationException rather than returning a Left.
     */
    suspend fun loadFromTag(tag: String, timeout: Duration): Either<VastError, VastResponse> =
        withTimeout(timeout) {
            when (val document = adClient.loadDocument(tag)) {
                is Either.Left -> document
                is Either.Right -> parse(document.right)
            }
        }

    suspend fun parse(document: String): Either<VastError, VastResponse> {
        // Only XmlParseException becomes a Left here; any other exception from parsing propagates
        // to the caller.
        val root = try {
            ContentLoader(0).parseXml(document)
        } catch (e: XmlParseException) {
            return Either.Left(VastError("The VAST document could not be read: ${e.message}", VastErrorType.XmlParsingError))
        }
        return parse(root)
    }

    /**
     * Entry point for an already parsed tree: it starts with an empty wrapper chain, so inline ads
     * at this level carry no wrappers.
     */
    suspend fun parse(root: XmlNode): Either<VastError, VastResponse> = parse(root, emptyList())

    /**
     * wrappers holds the Wrapper ads that led to this document, outermost first; each recursion
     * appends one, and its size is the depth checked against MAX_WRAPPERS.
     */
    private suspend fun parse(root: XmlNode, wrappers: List<Wrapper>): Either<VastError, VastResponse> {
        if (root.name != "VAST") {
            return Either.Left(VastError("The document is not VAST: <${root.name}>", VastErrorType.XmlParsingError))
        }
        val bundles = mutableListOf<Pair<Int?, AdBundle>>()
        for (ad in root.childrenNamed("Ad")) {
            // A missing or non-numeric sequence gives null, which files the ad among the
            // stand-alone ads rather than the pod.
            val sequence = ad.attributeOrNull("sequence")?.toIntOrNull()
            val inline = ad.childNamed("InLine")
            val wrapper = ad.childNamed("Wrapper")
            try {
                // An Ad holding both InLine and Wrapper is read as inline; one with neither adds
                // nothing.
                if (inline != null) {
                    bundles += sequence to AdBundle(inline.toInlineAd(ad.attributeOrNull("id"), sequence), wrappers)
                } else if (wrapper != null) {
                    // With MAX_WRAPPERS at 5, a document reached through five wrappers fails as
                    // soon as it holds a Wrapper ad. The check runs per Ad, so an inline ad at
                    // that depth still loads.
                    if (wrappers.size >= MAX_WRAPPERS) {
                        return Either.Left(VastError("More than $MAX_WRAPPERS wrappers", VastErrorType.WrapperErrorTooManyWrappers))
                    }
                    val wrapperAd = wrapper.toWrapper(ad.attributeOrNull("id"), sequence)
                    // A failed fetch of the wrapped tag ends the whole response, dropping ads
                    // already collected from earlier Ad elements.
                    val wrapped = when (val document = adClient.loadDocument(wrapperAd.vastAdTagUri)) {
                        is Either.Left -> return document
                        is Either.Right -> try {
                            parse(ContentLoader(0).parseXml(document.right), wrappers + wrapperAd)
                        } catch (e: XmlParseException) {
                            return Either.Left(VastError("The wrapped VAST document could not be read: ${e.message}", VastErrorType.GeneralWrapperError))
                        }
                    }
                    // Every ad of the nested response is filed under this outer Ad's sequence,
                    // whatever sequence it had inside; the nested response's buffet is not taken
                    // over.
                    when (wrapped) {
                        is Either.Left -> return wrapped
                        is Either.Right -> wrapped.right.ads.orEmpty().forEach { bundles += sequence to it }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown first because CancellationException is a RuntimeException; the catch
                // below would otherwise turn a timeout or cancellation into a parsing error.
                throw e
            } catch (e: RuntimeException) {
                // A required element or attribute missing or malformed: the document is not valid VAST.
                return Either.Left(VastError("The VAST ad could not be read: ${e.message}", VastErrorType.XmlParsingError))
            }
        }
        // Also reached when every Ad had neither InLine nor Wrapper.
        if (bundles.isEmpty()) {
            return Either.Left(VastError("The VAST response has no ads", VastErrorType.WrapperErrorNoVastResponse))
        }
        // Example: ads with sequences 2, null, 1, null give ads [seq 1, seq 2], and both
        // stand-alone ads go to the buffet. With no sequenced ads, stand-alone A, B, C give ads
        // [A] and buffet [B, C]. Equal sequences keep document order.
        val pod = bundles.filter { it.first != null }.sortedBy { it.first }.map { it.second }
        val standAlone = bundles.filter { it.first == null }.map { it.second }
        val ads = pod.ifEmpty { standAlone.take(1) }
        val buffet = if (pod.isEmpty()) standAlone.drop(1) else standAlone
        // A missing or non-numeric version attribute becomes 0.0.
        val version = root.attributeOrNull("version")?.toDoubleOrNull() ?: 0.0
        return Either.Right(VastResponse(version, ads, AdBuffet(buffet)))
    }

    private fun XmlNode.toInlineAd(id: String?, sequence: Int?): InlineAdModel =
        InlineAdModel(
            id = id,
            sequence = sequence,
            adSystem = adSystem(),
            adTitle = childNamed("AdTitle")?.text,
            impressions = impressions(),
            errors = childrenNamed("Error").map { it.text },
            ads = childNamed("Creatives")?.childrenNamed("Creative").orEmpty().map { creative ->
                AdEntry(
                    id = creative.attributeOrNull("id"),
                    sequence = creative.attributeOrNull("sequence")?.toIntOrNull(),
                    linear = creative.childNamed("Linear")?.toInlineLinear(),
                )
            },
            viewableImpression = viewableImpression(),
        )

    private fun XmlNode.toInlineLinear(): InlineLinearModel {
        // Duration is required: without it the throw below is reported by the Ad loop as
        // XmlParsingError.
        val duration = childNamed("Duration")?.text?.toDuration()?.toDouble(DurationUnit.SECONDS)
            ?: throw IllegalArgumentException("<Linear> has no Duration")
        // A percentage is taken of the duration, so skipoffset 25% on a 30-second ad gives 7.5
        // seconds; other values go through toDuration. A non-numeric percentage throws
        // NumberFormatException, which the Ad loop reports as XmlParsingError.
        val skipOffset = attributeOrNull("skipoffset")?.let { offset ->
            if (offset.endsWith("%")) duration * offset.removeSuffix("%").toDouble() / 100.0
            else offset.toDuration().toDouble(DurationUnit.SECONDS)
        }
        return InlineLinearModel(
            duration = duration,
            skipOffset = skipOffset,
            mediaFiles = childNamed("MediaFiles")?.childrenNamed("MediaFile").orEmpty().map { it.toMediaFile() },
            trackingEvents = trackingEvents(),
            videoClicks = videoClicks(),
        )
    }

    /**
     * Only delivery "streaming" maps to Streaming; any other or missing value maps to Progressive.
     * Missing or unreadable width and height default to 0, and the other numbers default to null.
     * Booleans count only when they are exactly "true" or "false".
     */
    private fun XmlNode.toMediaFile(): MediaFileModel =
        MediaFileModel(
            url = text,
            deliveryType = if (attributeOrNull("delivery") == "streaming") DeliveryType.Streaming else DeliveryType.Progressive,
            mimeType = attributeOrNull("type").orEmpty(),
            width = attributeOrNull("width")?.toIntOrNull() ?: 0,
            height = attributeOrNull("height")?.toIntOrNull() ?: 0,
            bitrate = attributeOrNull("bitrate")?.toIntOrNull(),
            minBitrate = attributeOrNull("minBitrate")?.toIntOrNull(),
            maxBitrate = attributeOrNull("maxBitrate")?.toIntOrNull(),
            scalable = attributeOrNull("scalable")?.toBooleanStrictOrNull(),
            maintainAspectRatio = attributeOrNull("maintainAspectRatio")?.toBooleanStrictOrNull(),
            codec = attributeOrNull("codec"),
            apiFramework = attributeOrNull("apiFramework"),
            fileSize = attributeOrNull("fileSize")?.toLongOrNull(),
        )

    /**
     * VASTAdTagURI is the only required element here. followAdditionalWrappers defaults to true
     * and allowMultipleAds to false when absent or not exactly "true" or "false".
     */
    private fun XmlNode.toWrapper(id: String?, sequence: Int?): Wrapper =
        Wrapper(
            id = id,
            conditionalAd = attributeOrNull("conditionalAd")?.toBooleanStrictOrNull(),
            sequence = sequence,
            adSystem = adSystem(),
            impressions = impressions(),
            errors = childrenNamed("Error").map { it.text },
            pricing = null,
            creatives = childNamed("Creatives")?.childrenNamed("Creative").orEmpty().map { creative ->
                WrapperCreative(
                    id = creative.attributeOrNull("id"),
                    adId = creative.attributeOrNull("adId"),
                    sequence = creative.attributeOrNull("sequence")?.toIntOrNull(),
                    linear = creative.childNamed("Linear")?.let { WrapperLinear(it.trackingEvents(), it.videoClicks()) },
                    universalAdId = emptyList(),
                    companionAds = emptyList(),
                )
            },
            vastAdTagUri = childNamed("VASTAdTagURI")?.text ?: throw IllegalArgumentException("<Wrapper> has no VASTAdTagURI"),
            followAdditionalWrappers = attributeOrNull("followAdditionalWrappers")?.toBooleanStrictOrNull() ?: true,
            allowMultipleAds = attributeOrNull("allowMultipleAds")?.toBooleanStrictOrNull() ?: false,
            fallbackOnNoAd = attributeOrNull("fallbackOnNoAd")?.toBooleanStrictOrNull(),
            adType = null,
            viewableImpression = viewableImpression(),
            adVerifications = emptyList(),
            adParameters = null,
        )

    /**
     * A missing AdSystem yields an empty name and a null version instead of an error.
     */
    private fun XmlNode.adSystem(): AdSystem =
        childNamed("AdSystem").let { AdSystem(it?.text.orEmpty(), it?.attributeOrNull("version")) }

    private fun XmlNode.impressions(): List<ImpressionModel> =
        childrenNamed("Impression").map { ImpressionModel(it.attributeOrNull("id"), it.text) }

    private fun XmlNode.viewableImpression(): ViewableImpression? =
        childNamed("ViewableImpression")?.let { element ->
            ViewableImpression(
                element.attributeOrNull("id"),
                element.childrenNamed("Viewable").map { it.text },
                element.childrenNamed("NotViewable").map { it.text },
                element.childrenNamed("ViewUndetermined").map { it.text },
            )
        }

    // Tracking events of a type the player does not know are dropped.
    private fun XmlNode.trackingEvents(): List<TrackingEventModel> =
        childNamed("TrackingEvents")?.childrenNamed("Tracking").orEmpty().mapNotNull { tracking ->
            TrackingEventType.entries.firstOrNull { it.value == tracking.attributeOrNull("event") }
                ?.let { TrackingEventModel(it, tracking.text, tracking.attributeOrNull("offset")) }
        }

    /**
     * CustomClick elements are kept as ClickTracking entries in the third list; a missing
     * ClickThrough gives null.
     */
    private fun XmlNode.videoClicks(): VideoClicks? =
        childNamed("VideoClicks")?.let { clicks ->
            VideoClicks(
                clicks.childNamed("ClickThrough")?.let { ClickThrough(it.attributeOrNull("id"), it.text) },
                clicks.childrenNamed("ClickTracking").map { ClickTracking(it.attributeOrNull("id"), it.text) },
                clicks.childrenNamed("CustomClick").map { ClickTracking(it.attributeOrNull("id"), it.text) },
            )
        }

    private companion object {
        /**
         * Counts wrapper hops between the first document and the inline ad, so five hops are
         * allowed.
         */
        const val MAX_WRAPPERS = 5
    }
}
