package app.ui

import android.content.Intent
import androidx.databinding.ViewDataBinding
import app.continuation.IntMatchMapper
import app.events.ContentWrapper
import app.ui.holders.MediaViewHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fe.model.FEAll
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull

/**
 * Single Function1 whose behaviour is chosen by kind; each branch casts its argument to the type
 * that kind expects, so a mismatched argument throws ClassCastException.
 */
@OptIn(InternalSerializationApi::class)
class DispatchingFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = when (kind) {
        0 -> {
            index as ViewDataBinding
            MediaViewHolder(index, 0)
        }
        1 -> {
            index as Exception
            FirebaseCrashlytics.getInstance().recordException(index)
        }
        2 -> {
            index as ContentWrapper
            index.content.eventId()
        }
        3 -> {
            index as kotlin.reflect.KClass<*>
            // isInterface() is internal to kotlinx.serialization; on the JVM it is the Java class
            // check below.
            index.serializerOrNull()
                ?: if (index.java.isInterface) kotlinx.serialization.PolymorphicSerializer(index) else null
        }
        // Same lookup as kind 3, then made nullable; a null lookup result yields null without
        // calling it.
        4 -> {
            index as kotlin.reflect.KClass<*>
            (index.serializerOrNull()
                ?: if (index.java.isInterface) kotlinx.serialization.PolymorphicSerializer(index) else null)
                ?.let { it.nullable }
        }
        5 -> {
            index as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
            Unit
        }
        6 -> {
            index as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
            Unit
        }
        8 -> {
            index as Map.Entry<*, *>
            val key = index.key as String
            val jsonElement = index.value as kotlinx.serialization.json.JsonElement
            // Produces key, a colon, then the value's string form; the key is written quoted and
            // escaped rather than appended directly (printQuoted is internal to
            // kotlinx.serialization; a string JsonPrimitive prints through it).
            StringBuilder().apply { append(kotlinx.serialization.json.JsonPrimitive(key).toString()); append(':'); append(jsonElement) }.toString()
        }
        10 -> {
            index as io.ktor.client.HttpClientConfig<*>
            // Kinds 10 and 28 register a nested DispatchingFunction: 11 here, 29 in kind 28.
            index.install(ContentNegotiation) { DispatchingFunction(11).invoke(this) }
            Unit
        }
        11 -> {
            index as io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
            index.json(kotlinx.serialization.json.Json { DispatchingFunction(12).invoke(this) })
            Unit
        }
        12 -> {
            index as kotlinx.serialization.json.JsonBuilder
            index.prettyPrint = true
            index.isLenient = false
            index.ignoreUnknownKeys = true
            Unit
        }
        13 -> {
            index as Intent
            // The intent is left as it is; this kind always returns Unit.
            Unit
        }
        18 -> (index as FEAll).home
        24 -> {
            index as io.ktor.client.engine.HttpClientEngineConfig
            Unit
        }
        25 -> Unit
        28 -> {
            index as io.ktor.client.HttpClientConfig<*>
            index.install(ContentNegotiation) { DispatchingFunction(29).invoke(this) }
            Unit
        }
        else -> {
            // Every kind not matched above, including 29 from kind 28, lands here.
            index as io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
            index.json(kotlinx.serialization.json.Json { IntMatchMapper<Unit>(0).invoke(this) })
            Unit
        }
    }
}
