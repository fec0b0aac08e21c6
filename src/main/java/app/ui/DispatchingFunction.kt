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
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity

/**
 * Single Function1 whose behaviour is chosen by kind; each branch casts its argument to the type
 * that kind expects, so a mismatched argument throws ClassCastException.
 */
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
            index as c2.d
            g4.l_2.N(index)
                ?: if (Q3.e0_2.i(index)) M3.e(index) else null
        }
        // Same lookup as kind 3, then passed to o1.h.u; a null lookup result yields null without
        // calling it.
        4 -> {
            index as c2.d
            (g4.l_2.N(index)
                ?: if (Q3.e0_2.i(index)) M3.e(index) else null)
                ?.let { o1.h.u(it) }
        }
        5 -> {
            index as O3.a_2
            Unit
        }
        6 -> {
            index as O3.a_2
            Unit
        }
        7 -> {
            index as O3.a_2
            val list = emptyList<Annotation>()
            // Five names are registered in this order, each paired with DependencyFactory 21 to 25
            // and no annotations.
            index.a("JsonPrimitive", R3.r_2(DependencyFactory(21)), list, false)
            index.a("JsonNull", R3.r_2(DependencyFactory(22)), list, false)
            index.a("JsonLiteral", R3.r_2(DependencyFactory(23)), list, false)
            index.a("JsonObject", R3.r_2(DependencyFactory(24)), list, false)
            index.a("JsonArray", R3.r_2(DependencyFactory(25)), list, false)
            Unit
        }
        8 -> {
            index as Map.Entry<*, *>
            val obj = index.key as String
            val jsonElement = index.value as R3.o_2
            // Produces key, a colon, then the value's string form; the key is written through
            // S3.L.a rather than appended directly.
            StringBuilder().apply { S3.L.a(this, obj); append(':'); append(jsonElement) }.toString()
        }
        9 -> com.bitmovin.player.core.Q.d.b(index as m3.g)
        10 -> {
            index as Z0.f
            // Kinds 10 and 28 register a nested DispatchingFunction: 11 here, 29 in kind 28.
            index.a(h1.h.d_3, DispatchingFunction(11))
            Unit
        }
        11 -> {
            index as h1.b_2
            t1.c.a(index, g4.l_2.a(DispatchingFunction(12)))
            Unit
        }
        12 -> {
            index as R3.i
            index.e = true
            index.d = false
            index.c = true
            Unit
        }
        13 -> {
            index as Intent
            // The flags value is read but not applied; this kind always returns Unit.
            BaseActivity.DEFAULT_FLAGS
            Unit
        }
        14 -> com.bitmovin.player.core.k0.b_2.s(index as R3.i)
        15 -> com.bitmovin.player.core.k0.b_2.m(index as R3.i)
        16 -> com.bitmovin.player.core.k0.b_2.q(index as R3.i)
        17 -> com.bitmovin.player.core.k0.b_2.n(index as R3.i)
        18 -> (index as FEAll).home
        19 -> com.bitmovin.player.offline.a_2.p(index as Parcel)
        20 -> com.bitmovin.player.offline.a_2.o(index as Parcel)
        21 -> com.bitmovin.player.offline.a_2.m(index as Parcel)
        22 -> com.bitmovin.player.offline.a_2.n(index as Parcel)
        23 -> {
            index as Z0.d
            val logger = f1.n_2.a
            val phase = j1.e.j
            // Registrations run in order: one on index.k for phase, then two on index.l for
            // nextPhase.
            index.k.f(phase, Z0.b_2(3, 1, null))
            val nextPhase = k1.a_2.k
            val pipeline = index.l
            pipeline.f(nextPhase, f1.m_2(index, null))
            pipeline.f(nextPhase, Z0.b_2(3, 2, null))
            Unit
        }
        24 -> {
            index as d1.g
            Unit
        }
        25 -> Unit
        26 -> (index as ModelItem).value
        27 -> (index as AdType).value
        28 -> {
            index as Z0.f
            index.a(h1.h.d_3, DispatchingFunction(29))
            Unit
        }
        else -> {
            // Every kind not matched above, including 29 from kind 28, lands here.
            index as h1.b_2
            t1.c.a(index, g4.l_2.a(IntMatchMapper(0)))
            Unit
        }
    }
}
