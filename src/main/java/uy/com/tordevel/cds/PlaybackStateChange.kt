package uy.com.tordevel.cds

/**
 * The session token that CDSClient's suspending calls send for a service.
 */
internal object PlaybackStateChange {
    fun sessionToken(service: Int, client: CDSClient): String = client.getSessionToken(service)
}
