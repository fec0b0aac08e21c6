package app.ui

import android.content.Intent
import android.os.Parcel
import androidx.databinding.ViewDataBinding
import app.analytics.mappers.DependencyFactory
import app.continuation.IntMatchMapper
import app.events.ContentWrapper
import app.model.AdType
import app.model.ModelItem
import app.ui.holders.MediaViewHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fe.model.FEAll
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity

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
        7 -> {
            index as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
            val list = emptyList<Annotation>()
            // Five names are registered in this order, each paired with DependencyFactory 21 to 25
            // and no annotations.
            index.element("JsonPrimitive", R3.r_2(DependencyFactory(21)), list, false)
            index.element("JsonNull", R3.r_2(DependencyFactory(22)), list, false)
            index.element("JsonLiteral", R3.r_2(DependencyFactory(23)), list, false)
            index.element("JsonObject", R3.r_2(DependencyFactory(24)), list, false)
            index.element("JsonArray", R3.r_2(DependencyFactory(25)), list, false)
            Unit
        }
        8 -> {
            index as Map.Entry<*, *>
            val obj = index.key as String
            val jsonElement = index.value as kotlinx.serialization.json.JsonElement
            // Produces key, a colon, then the value's string form; the key is written quoted and
            // escaped rather than appended directly (printQuoted is internal to
            // kotlinx.serialization; a string JsonPrimitive prints through it).
            StringBuilder().apply { append(kotlinx.serialization.json.JsonPrimitive(obj).toString()); append(':'); append(jsonElement) }.toString()
        }
        9 -> com.bitmovin.player.core.Q.d.b(index as kotlin.text.MatchResult)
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
            // The flags value is read but not applied; this kind always returns Unit.
            BaseActivity.DEFAULT_FLAGS
            Unit
        }
        14 -> com.bitmovin.player.core.k0.b_2.s(index as kotlinx.serialization.json.JsonBuilder)
        15 -> com.bitmovin.player.core.k0.b_2.m(index as kotlinx.serialization.json.JsonBuilder)
        16 -> com.bitmovin.player.core.k0.b_2.q(index as kotlinx.serialization.json.JsonBuilder)
        17 -> com.bitmovin.player.core.k0.b_2.n(index as kotlinx.serialization.json.JsonBuilder)
        18 -> (index as FEAll).home
        19 -> com.bitmovin.player.offline.a_2.p(index as Parcel)
        20 -> com.bitmovin.player.offline.a_2.o(index as Parcel)
        21 -> com.bitmovin.player.offline.a_2.m(index as Parcel)
        22 -> com.bitmovin.player.offline.a_2.n(index as Parcel)
        23 -> {
            index as io.ktor.client.HttpClient
            val logger = f1.n_2.a
            val phase = io.ktor.client.request.HttpRequestPipeline.Phases.Render
            // Registrations run in order: one on requestPipeline for phase, then two on
            // responsePipeline for nextPhase.
            index.requestPipeline.intercept(phase, Z0.b_2(3, 1, null))
            val nextPhase = io.ktor.client.statement.HttpResponsePipeline.Phases.Parse
            val pipeline = index.responsePipeline
            pipeline.intercept(nextPhase, f1.m_2(index, null))
            pipeline.intercept(nextPhase, Z0.b_2(3, 2, null))
            Unit
        }
        24 -> {
            index as io.ktor.client.engine.HttpClientEngineConfig
            Unit
        }
        25 -> Unit
        26 -> (index as ModelItem).value
        27 -> (index as AdType).value
        28 -> {
            index as io.ktor.client.HttpClientConfig<*>
            index.install(ContentNegotiation) { DispatchingFunction(29).invoke(this) }
            Unit
        }
        else -> {
            // Every kind not matched above, including 29 from kind 28, lands here.
            index as io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
            index.json(kotlinx.serialization.json.Json { IntMatchMapper(0).invoke(this) })
            Unit
        }
    }
}
