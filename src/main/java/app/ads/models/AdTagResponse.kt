package app.ads.models

/** What an ad tag's document gives: a VAST response ([VastResponse]) or a VMAP response ([VmapResponse]). */
internal sealed interface AdTagResponse

/** An ad of a VAST response, with the wrappers that led to it ([AdBundle]). */
internal typealias Ad = AdBundle

/** An ad break of a VMAP response. */
internal typealias AdBreak = vmapmodel.VmapAdBreak
