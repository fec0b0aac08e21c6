package app.player

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.Fragment
import app.actions.Action
import io.ktor.util.Attributes
import app.channels.SourceByteChannel
import kotlin.coroutines.CoroutineContext
import app.engine.RequestOptions
import app.home.rows2.CategoryRow
import app.home.rows2.SectionIndex
import io.ktor.http.HttpStatusCode
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HeadersImpl
import app.lists.IndexedItemMapper
import app.network.ConnectionType
import app.player2.ContentViewModel2
import app.player2.ItemKeyFn
import app.player2.ListItemContent
import io.ktor.client.request.HttpRequestData
import app.response.ResponseAttributeKeys
import io.ktor.client.request.HttpResponseData
import app.streams.InputStreamSource
import app.ui.DispatchingFunction
import com.bitmovin.analytics.adapters.AdAnalyticsEventListener
import com.bitmovin.analytics.bitmovin.player.BitmovinSdkAdAdapter
import com.bitmovin.analytics.dtos.ErrorCode
import com.bitmovin.analytics.features.errordetails.OnErrorDetailEventListener
import com.bitmovin.analytics.stateMachines.DefaultStateMachineListener
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.google.android.gms.internal.measurement.a_2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import io.ktor.utils.io.ByteReadChannel
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale
import io.ktor.util.date.GMTDate
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.core.common.model.Country
import uy.com.tordevel.core.common.model.DocumentType
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity
import uy.com.tordevel.veratv.ui.categories.CategoryActivity
import uy.com.tordevel.veratv.ui.player.SinglePlayerActivity

// The mode selects which of the callbacks this instance performs
final class CallbackHandler(val host: Any?,
                            val mode: Int, val data: Any?, val callback: Any?) : Function1<Any?, Any?> {

    /**
     * Fixes mode 9, which goes to the final HTTP branch. requestData becomes data and requestTime
     * becomes callback.
     */
    constructor(callContext: CoroutineContext, requestData: HttpRequestData, options: RequestOptions, requestTime: GMTDate) :
        this(callContext, 9, requestData, requestTime)

    /**
     * Each mode casts host, data and callback to its own types, so a wrong combination throws
     * ClassCastException. Modes 0–5 return Unit, modes 6–8 return the delegate's result, and every
     * other mode returns a ResponseData.
     */
    override fun invoke(input: Any?): Any? {
        if (this.mode == 0) {
            // The category key is the section index as text, for example index 3 becomes "3".
            // Modes 0 and 1 both send list type 1.
            val categoryId = (data as SectionIndex).index.toString()
            val categoryName = (callback as CategoryRow).name
            when (host) {
                is Activity -> {
                    val intent = android.content.Intent(host, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", categoryName)
                        putExtra("catListType", 1)
                    }
                    host.startActivityForResult(intent, 20)
                }
                is Fragment -> {
                    val intent = android.content.Intent(host.activity, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", categoryName)
                        putExtra("catListType", 1)
                    }
                    host.startActivityForResult(intent, 20)
                }
            }
            return Unit

        }
        if (this.mode == 1) {
            val categoryName = (callback as CategoryRow).name
            // A null data value is passed through unchanged as catKey.
            val categoryId = data as String?
            when (host) {
                is Activity -> {
                    val intent = android.content.Intent(host, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", categoryName)
                        putExtra("catListType", 1)
                    }
                    host.startActivityForResult(intent, 20)
                }
                is Fragment -> {
                    val intent = android.content.Intent(host.activity, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", categoryName)
                        putExtra("catListType", 1)
                    }
                    host.startActivityForResult(intent, 20)
                }
            }
            return Unit

        }
        if (this.mode == 2) {
            val scope = input as LazyListScope
            val listType = 2
            val keyMapper = DispatchingFunction(2)
            val listItems = host as List<*>
            // One lazy item is emitted per element of host. Keys come from IndexedItemMapper and
            // content types from ItemKeyFn.
            val itemKey = IndexedItemMapper(listType, keyMapper, listItems)
            val contentType = ItemKeyFn(listItems, 0)
            val categoryType = data as String?
            val category = callback as Function1<Any?, Any?>
            scope.items(listItems.size, itemKey, contentType,
                composableLambdaInstance(-632812321, true, ListItemContent(listItems, categoryType, category)))
            return Unit
        }
        if (this.mode == 3) {
            val playbackStart = input as Long
            val contentViewModel = host as ContentViewModel2
            // The marker time is stored before the event is logged.
            contentViewModel.lastMarkerTime = playbackStart
            val content = data as CdsContent
            val publicId = content.publicId
            val name = content.name
            val contentType = content.contentType
            val connectionType = callback as ConnectionType
            Firebase.analytics.logEvent("playing") {
                param("item_id", publicId ?: "")
                // Names are cut to 100 characters, so a 150-character name logs only its first
                // 100. Missing values log as empty strings, and connection_type is left out when
                // its label is null.
                param("item_name", name?.take(100) ?: "")
                param("item_category", contentType ?: "")
                val connectionLabel = connectionType.label
                if (connectionLabel != null) {
                    param("connection_type", connectionLabel)
                }
            }
            return Unit
        }
        if (this.mode == 4) {
            val index = input as Int
            // The index must be within host's bounds; the element itself may be null.
            val item = (host as List<*>)[index] as DocumentType?
            val stateHolder = data as MutableState<DocumentType?>
            stateHolder.value = item
            val documentType = stateHolder.value
            // The country is set only when a document type is selected and it has a default
            // country. Otherwise the previous country stays.
            if (documentType != null) {
                val defaultCountry = documentType.defaultCountry()
                if (defaultCountry != null) {
                    (callback as MutableState<Country?>).value = defaultCountry
                }
            }
            return Unit

        } else if (this.mode == 5) {
            val contentSetup = input as ContentSetup
            val intent = SwitchLambda(8, contentSetup, callback as CdsContent)
            val activity = host as ContentActionActivity
            val playerIntent = android.content.Intent(activity, SinglePlayerActivity::class.java)
            // The intent is filled before the activity starts. The data Action runs after the
            // start is requested.
            intent.invoke(playerIntent)
            activity.startActivity(playerIntent)
            (data as Action).invoke()
            return Unit

        } else if (this.mode == 6) {
            val listener = input as AdAnalyticsEventListener
            // Modes 6–8 pass the listener straight to the SDK static methods and return their
            // results unchanged.
            return BitmovinSdkAdAdapter.b(host as BitmovinSdkAdAdapter, data as AdConfig,
                callback as PlayerEvent.AdError, listener)
        } else if (this.mode == 7) {
            val listener = input as AdAnalyticsEventListener
            return BitmovinSdkAdAdapter.d(host as BitmovinSdkAdAdapter, data as AdBreak,
                callback as PlayerEvent.AdManifestLoaded, listener)
        } else if (this.mode == 8) {
            val listener = input as OnErrorDetailEventListener
            return DefaultStateMachineListener.b(host as DefaultStateMachineListener,
                data as ErrorCode, callback as ErrorCode, listener)
        } else {
            // Builds the response data from the finished connection
            val connection = input as HttpURLConnection
            val responseCode = connection.responseCode
            val statusCode: HttpStatusCode
            val responseMessage = connection.responseMessage
            // The server's reason phrase wins. Without one, the known code table is used, then
            // "Unknown Status Code" for codes not in it.
            if (responseMessage != null) {
                statusCode = HttpStatusCode(responseCode, responseMessage)
            } else {
                val knownStatusCode = HttpStatusCode.byCode[responseCode]
                statusCode = knownStatusCode ?: HttpStatusCode(responseCode, "Unknown Status Code")
            }
            val callContext = host as CoroutineContext
            val noBodyStatusCodes = setOf(HttpStatusCode.NoContent.value, HttpStatusCode.NotModified.value)
            val body: ByteReadChannel
            // Responses whose code equals noContent or notModified never open a stream.
            if (noBodyStatusCodes.contains(responseCode)) {
                body = ByteReadChannel.Empty
            } else {
                val responseBytes = try {
                    // HttpURLConnection throws IOException here for error statuses. The body is
                    // then on errorStream, which may itself be null.
                    connection.inputStream
                } catch (exception: IOException) {
                    connection.errorStream
                }
                val responseStream: BufferedInputStream?
                if (responseBytes != null) {
                    // An already buffered stream is reused as is; any other stream gets an
                    // 8192-byte buffer.
                    responseStream = if (responseBytes is BufferedInputStream) {
                        responseBytes
                    } else {
                        BufferedInputStream(responseBytes, 8192)
                    }
                } else {
                    responseStream = null
                }
                body = if (responseStream != null) {
                    SourceByteChannel(InputStreamSource(responseStream), callContext)
                } else {
                    // No readable stream gives the same empty body as the no-body statuses.
                    ByteReadChannel.Empty
                }
            }   
            val headersMap = connection.headerFields.mapKeys {
                val key = it.key
                // HttpURLConnection reports the status line under a null key. It becomes "" here
                // and is dropped by the blank filter below.
                if (key == null) {
                    ""
                } else {
                    // Keys that differ only by case collapse into one, and the last one wins.
                    key.lowercase(Locale.getDefault())
                }
            }
            val headers = HeadersImpl(headersMap.filter { (key, _) -> key.isNotBlank() })
            val attributes = (data as HttpRequestData).attributes as Attributes
            a_2.o(attributes.find(ResponseAttributeKeys.responseKey))
            // The request time stored as callback becomes the response's request time. The
            // protocol is always defaultVersion.
            return HttpResponseData(statusCode, callback as GMTDate, headers, HttpProtocolVersion.HTTP_1_1, body, callContext)
        }
    }
}
