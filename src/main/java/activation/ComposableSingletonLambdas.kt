/*
 * Holds shared lambda values in one object so each is built once and reused. Most are composable
 * content slots: a service list title, an OK label, a more-info label, an empty top-bar action row
 * and a spacer. Alongside them sit a Ktor retry predicate and a key function for grid items.
 */
package activation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import epg.GridBoxItem
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse
import theme.AppTypography
import theme.ColorPalette
import theme.Dimens
import uy.com.adinet.adinettv.R

object ComposableSingletonLambdas {

    /**
     * Meant for a lazy list item slot; it uses the title font size and line height with the
     * primary text color.
     */
    val serviceSelectorTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.subscription_activation_service_selector),
            color = ColorPalette.textPrimary,
            fontSize = Dimens.titleFontSize,
            fontFamily = AppTypography.fontFamily,
            lineHeight = Dimens.titleLineHeight,
        )
    }

    /**
     * Label for a button-style row slot, using the button font size.
     */
    val dialogOkText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.dialog_ok),
            fontSize = Dimens.buttonFontSize,
            fontFamily = AppTypography.fontFamily,
        )
    }

    // Retries only on 5xx server errors.
    val retryOnServerError: HttpRetryShouldRetryContext.(HttpRequest, HttpResponse) -> Boolean = { _, response ->
        response.status.value in 500..599
    }

    val moreInfoText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.more_info_txt),
            style = AppTypography.typography.bodyMedium,
        )
    }

    /**
     * Renders nothing, for a top bar that needs no actions.
     */
    val emptyTopBarActions: @Composable RowScope.() -> Unit = {}

    /**
     * Draws an empty spacer with no size modifiers.
     */
    val animatedSpacer: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(Modifier)
    }

    /**
     * Pairs the index with the item's key for the position; for example, index 3 gives the pair 3
     * to item.key(position).
     */
    val indexedKey: (Int, Int, GridBoxItem) -> Pair<Int, Any?> = { index, position, item ->
        index to item.key(position)
    }
}
