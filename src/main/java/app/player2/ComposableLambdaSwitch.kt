package app.player2

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import app.auth.AuthManager
import app.nordero.EpgViewModel
import app.theme.Dimens
import theme.SecondaryColorTokens
import com.bitmovin.player.api.media.MediaType
import kotlinx.coroutines.ThreadContextElement
import uy.com.adinet.adinettv.R
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// kind ごとに異なるラムダ本体を実行する。
class ComposableLambdaSwitch(val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        0 -> {
            val composing = a as Composer
            val closeIcon: @Composable () -> Unit = {
                Icon(Icons.Filled.Close, stringResource(R.string.close), tint = Color.White)
            }
            // Composer と changed フラグで Composable ラムダを直接呼び出す。
            (closeIcon as (Composer, Int) -> Unit)(composing, b as Int)
        }
        1 -> {
            val acc = a as String
            val element = b as CoroutineContext.Element
            // Joins elements with ", " and no leading separator: "" with A gives "A", then "A"
            // with B gives "A, B".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        2 -> {
            var context = a as CoroutineContext
            val element = b as CoroutineContext.Element
            // Dropping any element with the same key first means the new element replaces it
            // rather than adding a second one.
            val removed = context.minusKey(element.key)
            when {
                removed === EmptyCoroutineContext -> element
                else -> {
                    // Any ContinuationInterceptor is split out and passed first to CombinedContext (internal to the
                    // stdlib) in both
                    // branches below.
                    val interceptor = removed[ContinuationInterceptor]
                    when {
                        interceptor == null -> kotlin.coroutines.CombinedContext(element, removed)
                        else -> {
                            val left = removed.minusKey(ContinuationInterceptor)
                            when {
                                left === EmptyCoroutineContext -> kotlin.coroutines.CombinedContext(interceptor, element)
                                else -> kotlin.coroutines.CombinedContext(interceptor, kotlin.coroutines.CombinedContext(element, left))
                            }
                        }
                    }
                }
            }
        }
        3 -> {
            val cls = a as kotlin.reflect.KClass<Any>
            val params = b as List<kotlin.reflect.KType>
            // Throws NullPointerException when no projection is returned.
            // serializersForParameters and parametrizedSerializerOrNull are internal to
            // kotlinx.serialization (its parametrized serializer cache).
            val projected = kotlinx.serialization.modules.EmptySerializersModule().serializersForParameters(params, true)!!
            cls.parametrizedSerializerOrNull(projected) { params[0].classifier }
        }
        4 -> {
            val cls = a as kotlin.reflect.KClass<Any>
            val params = b as List<kotlin.reflect.KType>
            val projected = kotlinx.serialization.modules.EmptySerializersModule().serializersForParameters(params, true)!!
            // When parametrizedSerializerOrNull returns null the result is null and nullable is
            // never applied.
            cls.parametrizedSerializerOrNull(projected) { params[1].classifier }?.let { it.nullable }
        }
        5 -> {
            val view = a as View
            val insets = b as WindowInsetsCompat
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Throws if the parent gives this view layout params without margins.
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = bars.top
            layoutParams.leftMargin = bars.left
            layoutParams.bottomMargin = bars.bottom
            layoutParams.rightMargin = bars.right
            // Reassigning the params makes the margin changes take effect through a new layout
            // pass.
            view.layoutParams = layoutParams
            // Consuming the insets stops them from also being dispatched to child views.
            WindowInsetsCompat.CONSUMED
        }
        6 -> {
            val mediaType = a as MediaType
            val codecInfos = b as List<Nothing>
            com.bitmovin.player.core.K.o_2.b(mediaType, codecInfos)
        }
        // Ignores both arguments and returns Unit.
        7 -> {}
        8 -> {
            val composing = a as Composer
            val closeIcon: @Composable () -> Unit = {
                Icon(Icons.Filled.Close, stringResource(R.string.close), tint = Color.White)
            }
            (closeIcon as (Composer, Int) -> Unit)(composing, b as Int)
        }
        9 -> {
            val composing = a as Composer
            val loadingRow: @Composable () -> Unit = {
                Row(
                    modifier = Modifier.padding(Dimens.rowPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(Dimens.indicatorPadding),
                            color = SecondaryColorTokens.indicator,
                        )
                    },
                )
            }
            (loadingRow as (Composer, Int) -> Unit)(composing, b as Int)
        }
        10 -> {
            val composing = a as Composer
            val timeLine: @Composable () -> Unit = {
                ConstraintLayout(modifier = Modifier) {
                }
            }
            (timeLine as (Composer, Int) -> Unit)(composing, b as Int)
        }
        11 -> {
            val s = a as CharSequence
            val i = b as Int
            // Throws IndexOutOfBoundsException when i is outside the sequence.
            s[i]
        }
        12 -> {
            val m = a as io.ktor.http.HttpMethod
            m.a_4[b as Int]
        }
        // The second argument is ignored.
        13 -> a as Boolean
        14 -> (a as CoroutineContext).plus(b as CoroutineContext.Element)
        15 -> (a as CoroutineContext).plus(b as CoroutineContext.Element)
        16 -> a == b
        // Counts every element, whatever its type.
        17 -> (a as Int) + 1
        18 -> {
            val element = b as CoroutineContext.Element
            when (element) {
                is ThreadContextElement<*> -> {
                    // A null or non-Int accumulator counts as 1: the first ThreadContextElement
                    // after 0 yields the element itself, and the next yields 2.
                    val count = (a as? Int) ?: 1
                    if (count == 0) element else count + 1
                }
                else -> a
            }
        }
        19 -> {
            val state = a as ThreadContextElement<Any?>?
            val element = b as CoroutineContext.Element
            // Keeps the first ThreadContextElement seen; later ones are ignored.
            state ?: (element as? ThreadContextElement<Any?>)
        }
        20 -> {
            val context = a as kotlinx.coroutines.internal.ThreadState
            val element = b as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                val thread = element as ThreadContextElement<Any?>
                // ThreadState is private to kotlinx.coroutines (ThreadContext.kt).
                val oldState = thread.updateThreadContext(context.context)
                val delta = context.i
                // The old state and its element share index i, so the arrays need one slot per
                // ThreadContextElement in the context.
                context.values[delta] = oldState
                context.i = delta + 1
                context.elements[delta] = thread
            }
            context
        }
        21 -> {
            val scope = a as org.koin.core.scope.Scope
            ContentViewModel(
                n4.b_2.d(scope),
                scope.a(null, TokenManager::class, null) as TokenManager,
                scope.a(null, AuthManager::class, null) as AuthManager,
            )
        }
        22 -> {
            val scope = a as org.koin.core.scope.Scope
            TvGuideViewModel(n4.b_2.d(scope), scope.a(null, ChannelRepository::class, null) as ChannelRepository)
        }
        23 -> {
            val scope = a as org.koin.core.scope.Scope
            EpgViewModel(n4.b_2.d(scope), scope.a(null, ChannelRepository::class, null) as ChannelRepository)
        }
        else -> {
            // Every kind not matched above builds a ChannelRepository.
            val scope = a as org.koin.core.scope.Scope
            ChannelRepository(n4.b_2.d(scope))
        }
    }
}
