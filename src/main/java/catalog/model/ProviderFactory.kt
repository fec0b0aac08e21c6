package catalog.model

import androidx.compose.runtime.mutableStateOf
import app.eventaccess.setup.EventAccessHolder
import app.startup.DefaultLocationMode
import app.ui.DispatchingFunction
import io.ktor.client.HttpClient
import io.ktor.util.logging.KtorSimpleLogger
import catalog.ProdSpecType
import epg.EmptySlot
import kotlinx.serialization.builtins.ListSerializer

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
    3 -> EventAccessHolder(DefaultLocationMode.defaultLocationMode)
    5 -> HttpClient { DispatchingFunction(28).invoke(this) }
    // 4 and 6 to 21 were lambdas of the player SDK's and Crashlytics' internals and of a Retrofit
    // client that no caller in the tree asks for; they now fall to the else branch.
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
