package app.model

/**
 * trackingEvents satisfies ItemsProvider; videoClicks is optional and outside that contract.
 */
data class WrapperLinear(
		override val trackingEvents: List<Any>,
		val videoClicks: VideoClicks?
) : ItemsProvider
