package app.cds

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.callbacks.ImageLoaderCallbacks
import app.common.ImageHeaderUtils
import app.config.AppConfig
import app.connectivity.NetworkChangeCallback
import app.errors.VastError
import app.errors.VastErrorType
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import app.imaging.StreamImageReader
import app.macros.VastMacroReplacer
import app.network.ConnectivityObserver
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import app.requests.VastRequestFactory
import com.bumptech.glide.load.engine.Resource
import app.results.VastFailure
import app.results.VastResult
import app.results.VastSuccess
import app.scope.AppScope
import app.services.ServiceHolder
import app.subscriptions.SubscriptionMapper
import app.subscriptions.UserAccount
import app.support.AnimatedDrawable
import app.support.ResponseParser
import app.transcode.Transcoder
import app.webstore.GatewaysQuery
import app.webstore.SubscriptionCheckQuery
import app.webstore.SubscriptionsQuery
import app.webstore.WebStoreCall
import app.webstore.WebStoreResultCall
import app.webstore.WsFailure
import app.webstore.WsSuccess
import com.bumptech.glide.load.ImageHeaderParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext
import uy.com.tordevel.veratv.repository.models.SubscriptionStatus
import uy.com.tordevel.webstoreapi.models.WSSubscriptions
import java.io.IOException

/**
 * The three untyped fields hold different types depending on which role an instance serves; each
 * method casts them, so an instance built for another role fails with ClassCastException.
 */
class SubscriptionRepository() : Transcoder, StreamImageReader, ConnectivityObserver {

    @JvmField
    var service: Any? = null

    @JvmField
    var scope: Any? = null

    @JvmField
    var data: Any? = null

    constructor(logger: ServiceHolder, scope: AppScope, config: AppConfig) : this() {
        service = logger
        this.scope = scope
        data = config
    }

    companion object {

        @JvmField
        var instance: SubscriptionRepository? = null

        @JvmStatic
        fun updateNetworkState(repository: SubscriptionRepository, network: Network, isAvailable: Boolean) {

            repository.apply {

                // Stays false when there are no networks at all.
                var hasBackup = false

                for (net in (service as ConnectivityManager).allNetworks) {

                    // The network that just changed uses the reported availability instead of its
                    // queried capabilities; any other network counts only if it has internet
                    // capability.
                    hasBackup = if (net == network)
                        isAvailable
                    else
                        (service as ConnectivityManager).getNetworkCapabilities(net)
                            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                    // One network with internet is enough, so the scan stops there.
                    if (hasBackup)
                        break
                }

                val callbacks = scope as ImageLoaderCallbacks
                // Only report the state while the image loader is still alive
                if (callbacks.imageLoaderRef.get() != null)
                    callbacks.isOnline = hasBackup
                else
                    callbacks.shutdown()

            }

        }

    }

    override fun isRunning(): Boolean {
        val manager = service as ConnectivityManager
        // Missing capabilities (null) count as offline.
        return manager.allNetworks.any { net ->
            manager.getNetworkCapabilities(net)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false }
    }

    @Throws(IOException::class)
    override fun getOrientation(): Int {
        val stream = (service as com.bumptech.glide.load.data.InputStreamRewinder).bufferedStream as RecyclableBufferedInputStream
        // Rewinds to the mark so each header read starts from the beginning of the stream.
        stream.reset()
        return ImageHeaderUtils.getOrientation(this.data as ArrayList<ImageHeaderParser>, stream, this.scope as ArrayPool)
    }

    @Throws(IOException::class)
    override fun getType(): ImageHeaderParser.ImageType? {
        val stream = (service as com.bumptech.glide.load.data.InputStreamRewinder).bufferedStream as RecyclableBufferedInputStream
        stream.reset()
        val arrayPool = scope as ArrayPool
        return ImageHeaderUtils.getType(this.data as List<ImageHeaderParser>, stream, arrayPool)
    }

    suspend fun fetchVast(s: String): VastResult {
        // Macros are substituted before the request is created, so the fetched URL is the expanded
        // one.
        val url = (data as VastMacroReplacer).replaceVast(s)
        val request = (service as VastRequestFactory).create(url)
        val response = request.fetch()
        val body = when (response) {
            is VastSuccess -> response.data as String
            is VastFailure -> return response
        }
        val holder = scope as ServiceHolder
        val parsed = runCatching { (holder.delegate as ResponseParser).parseXml(body) }
        val error = parsed.exceptionOrNull()
        return if (error == null) {
            ServiceHolder.toVastResult(parsed.getOrThrow())
        } else {
            // Any parse exception becomes an XmlParsingError; a null message is reported as
            // "Unknown error".
            VastFailure(VastError(error.message ?: "Unknown error", VastErrorType.XmlParsingError))
        }
    }

    suspend fun fetchSubscriptions(): Flow<*> {
        val params = hashMapOf("servicio" to (data as String), "ip" to "")
        val query = SubscriptionsQuery(params, null)
        // The web store call runs on the IO dispatcher.
        val response = withContext(Dispatchers.IO, WebStoreCall(query, null))
        val list = SubscriptionMapper(SubscriptionStatus.UNSPECIFIED).map(response as WSSubscriptions)
        return flow(SubscriptionsEmitter(list, this, null))
    }

    suspend fun checkSubscription(gatewayId: String): Any? {
        val query = SubscriptionCheckQuery(data as String, gatewayId, null)
        val response = withContext(Dispatchers.IO, WebStoreCall(query, null))
        return ResponseParser(18).convert(response)
    }

    suspend fun loadSubscriptionStatus(): Flow<*> {
        val account = scope as UserAccount
        val login = account.login()
        val oid = account.oid()
        val result = (service as ServiceHolder).fetchSubscriptionStatus(data as String, "", login, oid)
        val list = when (result) {
            is WsSuccess -> SubscriptionMapper(SubscriptionStatus.INACTIVE).map(result.data as WSSubscriptions)
            is WsFailure -> emptyList()
        }
        return flow(SubscriptionsEmitter(list, this, null))
    }

    suspend fun loadCombinedStatus(): Any {
        val account = scope as UserAccount
        val login = account.login()
        val oid = account.oid()
        val params = hashMapOf(
            "servicio" to (data as String),
            "ip" to "",
            "login" to login,
            "oid" to oid
        )
        val active = withContext(Dispatchers.IO, WebStoreResultCall(GatewaysQuery(params, null), null))
        val inactive = (service as ServiceHolder).fetchSubscriptionStatus(data as String, "", login, oid)
        // Both calls must succeed; if either fails, the whole result is SubscriptionsError.
        if (active !is WsSuccess || inactive !is WsSuccess) {
            return SubscriptionsError
        }
        // Active entries come before inactive ones in the combined list.
        val list = SubscriptionMapper(SubscriptionStatus.ACTIVE).map(active.data as WSSubscriptions) +
            SubscriptionMapper(SubscriptionStatus.INACTIVE).map(inactive.data as WSSubscriptions)
        val subscriptionsFlow = flow(SubscriptionsEmitter(list, this, null))
        // The flow is collected here so the loaded result carries a complete list.
        val subscriptions = subscriptionsFlow.toList()
        return SubscriptionsLoaded(subscriptions)
    }

    override fun transform(resource: Resource<*>, options: Options): Resource<*>? {
        var current = resource
        val drawable = current.get() as Drawable
        val transcoder: Any?
        if (drawable is BitmapDrawable) {
            // Bitmaps are wrapped in a pooled resource and sent to the transcoder in scope;
            // animated drawables go to the one in data.
            current = BitmapResource.obtain(drawable.bitmap, service as BitmapPool)
            transcoder = scope
        } else {
            if (drawable !is AnimatedDrawable) {
                // Any other drawable type is not transcoded.
                return null
            }
            transcoder = data
        }
        return (transcoder as Transcoder).transform(current, options)
    }

    override fun decode(options: BitmapFactory.Options): Bitmap? {
        val stream = (service as com.bumptech.glide.load.data.InputStreamRewinder).bufferedStream as RecyclableBufferedInputStream
        // Decoding starts from the marked start after the header reads.
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    override fun shutdown() {
        (service as ConnectivityManager).unregisterNetworkCallback(data as NetworkChangeCallback)
    }

    override fun reset() {
        val stream = (service as com.bumptech.glide.load.data.InputStreamRewinder).bufferedStream as RecyclableBufferedInputStream
        // Extends the mark limit to the whole buffer, under the stream's lock, so a later reset
        // can still rewind.
        synchronized(stream) { stream.markLimit = stream.buffer.size }
    }
}
