package catalog.model

import androidx.compose.runtime.mutableStateOf
import app.dispatch.DispatcherHolder
import app.eventaccess.setup.EventAccessHolder
import app.network.DefaultHttpClient
import app.network.defaultPublicServiceUrl
import app.startup.DefaultLocationMode
import app.ui.DispatchingFunction
import com.bitmovin.analytics.bitmovin.player.BitmovinUtil
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.gson.Gson
import io.ktor.util.logging.KtorSimpleLogger
import catalog.ProdSpecType
import epg.EmptySlot
import kotlinx.serialization.builtins.ListSerializer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// One function object shared by many call sites; index selects the value that invoke() produces.
class ProviderFactory(@JvmField val index: Int) : () -> Any? {
  /**
   * Callers depend on this numbering, so renumbering or reordering branches changes what every
   * existing ProviderFactory(n) returns. Indices not listed, including negative ones, return a new
   * EmptySlot instead of throwing.
   */
  override fun invoke(): Any? = when (index) {
    // Index 0 backs ProductSpecCharacteristic.serializers[1], which is cast to a list serializer
    // of ProductSpecCharacteristicValue.
    0 -> ListSerializer(ProductSpecCharacteristicValueSerializer)
    1 -> ListSerializer(ProductSpecificationTypeSerializer)
    2 -> ProdSpecType.serializer()
    3 -> EventAccessHolder(DefaultLocationMode.ENVIRONMENT)
    // Builds a new Retrofit instance on every invoke(), and nothing here caches it.
    4 -> {
  val retrofitBuilder = Retrofit.Builder()
  retrofitBuilder.client(DefaultHttpClient)
  retrofitBuilder.baseUrl(defaultPublicServiceUrl)
  val gson = Gson()
  retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
  retrofitBuilder.build()
}

    5 -> DispatcherHolder.create(DispatchingFunction(28))
    6 -> BitmovinUtil.a()
    7 -> OfflineErrorCode.a()
    8 -> OfflineWarningCode.a()
    9 -> PlayerErrorCode.a()
    10 -> PlayerWarningCode.a()
    11 -> SourceErrorCode.a()
    12 -> SourceWarningCode.a()
    13 -> EnvironmentUtil.b()
    14 -> com.bitmovin.player.core.A.e.c()
    15 -> com.bitmovin.player.core.H.b_2.d()
    16 -> com.bitmovin.player.core.K0.i.d()
    17 -> com.bitmovin.player.core.http.E.e()
    18 -> com.bitmovin.player.core.w0.h.B()
    19 -> CrashlyticsWorkers.Companion.c()
    20 -> CrashlyticsWorkers.Companion.a()
    21 -> CrashlyticsWorkers.Companion.b()
    22 -> KtorSimpleLogger("io.ktor.client.plugins.SaveBody")
    23 -> Unit
    // Branches 24 and 25 return a new mutable object on each call, so callers that need shared
    // state must keep the result.
    24 -> mutableStateOf(true)
    25 -> LinkedHashMap<Any?, Any?>()
    26 -> "currentTime"
    27 -> "topCorner"
    // Index 28 yields null, which differs from the EmptySlot returned for unlisted indices.
    28 -> null
    else -> EmptySlot()
  }
}
