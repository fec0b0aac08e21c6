/*
 * Runs one of several two-argument bodies chosen by kind, so one class can act as Compose content,
 * a fold step over coroutine context elements, a window-insets listener or a Koin factory. Both
 * arguments arrive untyped, and each branch casts them to what it needs, so passing the wrong
 * types for a kind throws ClassCastException. Compose branches read a as the Composer and b as the
 * changed flags. Fold branches read a as the accumulator and b as the next element, and factory
 * branches read a as the Koin scope.
 */
package app.player2

import android.app.Application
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
import app.agenda.AgendaFlattener
import app.nordero.EpgViewModel
import app.theme.Dimens
import theme.SecondaryColorTokens
import kotlinx.coroutines.ThreadContextElement
import uy.com.adinet.adinettv.R
import kotlin.coroutines.CoroutineContext

// kind ごとに異なるラムダ本体を実行する。
class ComposableLambdaSwitch(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The casts to ThreadContextElement<Any?> are unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        // Draws a white close icon whose content description is the close string resource.
        0 -> {
            val composing = a as Composer
            val closeIcon: @Composable () -> Unit = {
                Icon(Icons.Filled.Close, stringResource(R.string.close), tint = Color.White)
            }
            // Composer と changed フラグで Composable ラムダを直接呼び出す。
            (closeIcon as (Composer, Int) -> Unit)(composing, b as Int)
        }
        // Joins elements into a comma list during a fold: from an empty string, A then B gives "A,
        // B".
        1 -> {
            val acc = a as String
            val element = b as CoroutineContext.Element
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        // Copies system-bar insets into the view's margins; for example, a 24 px top bar sets
        // topMargin to 24. The branch then returns CONSUMED as the listener result.
        5 -> {
            val view = a as View
            val insets = b as WindowInsetsCompat
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = bars.top
            layoutParams.leftMargin = bars.left
            layoutParams.bottomMargin = bars.bottom
            layoutParams.rightMargin = bars.right
            // Assigning layoutParams back asks the view to lay out again with the new margins.
            view.layoutParams = layoutParams
            WindowInsetsCompat.CONSUMED
        }
        // Does nothing and yields Unit.
        7 -> {}
        8 -> {
            val composing = a as Composer
            val closeIcon: @Composable () -> Unit = {
                Icon(Icons.Filled.Close, stringResource(R.string.close), tint = Color.White)
            }
            (closeIcon as (Composer, Int) -> Unit)(composing, b as Int)
        }
        // Shows a padded row that holds only a spinner in the secondary indicator color.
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
        // Composes a ConstraintLayout with no children.
        10 -> {
            val composing = a as Composer
            val timeLine: @Composable () -> Unit = {
                ConstraintLayout(modifier = Modifier) {
                }
            }
            (timeLine as (Composer, Int) -> Unit)(composing, b as Int)
        }
        // Returns the character at index b; an index outside 0 until length throws.
        11 -> {
            val s = a as CharSequence
            val i = b as Int
            s[i]
        }
        // Ignores b and returns a cast to Boolean.
        13 -> a as Boolean
        // Adds the element to the context; an element with the same key replaces the earlier one.
        14 -> (a as CoroutineContext).plus(b as CoroutineContext.Element)
        // Same as kind 14.
        15 -> (a as CoroutineContext).plus(b as CoroutineContext.Element)
        16 -> a == b
        17 -> (a as Int) + 1
        // Counts ThreadContextElements in a fold. An accumulator of 2 yields 3, a non-Int
        // accumulator counts as 1 and yields 2, and 0 yields the element itself. Other element
        // types leave the accumulator unchanged.
        18 -> {
            val element = b as CoroutineContext.Element
            when (element) {
                is ThreadContextElement<*> -> {
                    val count = (a as? Int) ?: 1
                    if (count == 0) element else count + 1
                }
                else -> a
            }
        }
        // Keeps the first ThreadContextElement found in a fold. Once state is non-null, later
        // elements are ignored, and elements of other types leave null in place.
        19 -> {
            val state = a as ThreadContextElement<Any?>?
            val element = b as CoroutineContext.Element
            state ?: (element as? ThreadContextElement<Any?>)
        }
        // Resolves each constructor dependency from the Koin scope; if a definition is missing,
        // get throws.
        21 -> {
            val scope = a as org.koin.core.scope.Scope
            ContentViewModel(
                scope.get(Application::class),
                scope.get(ContentFetcher::class),
                scope.get(AgendaFlattener::class),
            )
        }
        22 -> {
            val scope = a as org.koin.core.scope.Scope
            GuideViewModel(scope.get(Application::class), scope.get(ChannelRepository::class))
        }
        23 -> {
            val scope = a as org.koin.core.scope.Scope
            EpgViewModel(scope.get(Application::class), scope.get(ChannelRepository::class))
        }
        else -> {
            // Every kind not matched above, including unlisted values, ends here and builds a
            // ChannelRepository.
            val scope = a as org.koin.core.scope.Scope
            ChannelRepository(scope.get(Application::class))
        }
    }
}
