/*
 * Shows a horizontally paged carousel of banners that advances itself five seconds after each page
 * change and holds still while a finger is down on it. Banners picks a layout for each page. A
 * banner with content goes to StarredBanner, which stacks a title, details, genres and two buttons
 * over the image and a gradient overlay. Any other banner goes to SimpleBanner, which shows the
 * image, an optional play button, text and one action button. Both layouts share
 * bannerCardModifier and CommonBannerImage, and user choices leave only through the callbacks
 * passed into Banners; the Boolean given to onFeaturedContentMainAction is true from the play
 * button and false from a main action button.
 */
package app.ui.compose

import actions.ButtonAction
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import extensions.getButtonAction
import extensions.getStarredButtonAction
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.AppDimens
import theme.AppShapes
import theme.AppTypography
import theme.ColorPalette
import theme.OverlayColors
import theme.SpacingTokens
import app.catalog.DateUtil
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.Banner

/**
 * Shared frame for both banner layouts. The aspect ratio derives height from the available width,
 * so every page keeps the same shape on any screen. The clip comes last so the image and overlays
 * drawn inside are cut to the rounded corners.
 */
val bannerCardModifier: Modifier = Modifier
    .fillMaxWidth()
    .aspectRatio(0.90909094f)
    .padding(start = AppDimens.spacingMedium, end = AppDimens.spacingMedium)
    .border(SpacingTokens.borderWidth, Color.Transparent, RoundedCornerShape(AppShapes.cornerRadius))
    .clip(RoundedCornerShape(AppShapes.cornerRadius))

/**
 * Entry point of the carousel. Banners only reads the list, and every user action is reported
 * through the callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Banners(
    banners: List<Banner>,
    isLogged: Boolean,
    onContentSelected: (Banner) -> Unit,
    onFeaturedContentMainAction: (Banner, Boolean) -> Unit,
    onAdvertiseSelected: (Banner) -> Unit
) {
    // The page count is a lambda, so it is read again if a new list of a different size arrives;
    // an empty list gives zero pages and renders nothing.
    val pagerState = rememberPagerState { banners.size }
    val coroutineScope = rememberCoroutineScope()

    // True from the first touch down until the finger lifts or the gesture is cancelled, so a
    // finger resting on the carousel blocks automatic paging.
    var userDragging by rememberSaveable { mutableStateOf(false) }
    // Keyed on currentPage and userDragging, so every page change, whether automatic or from a
    // swipe, and every release of a touch, schedules the next automatic advance.
    LaunchedEffect(pagerState.currentPage, userDragging) {
        if (userDragging) return@LaunchedEffect
        val totalBanners = banners.size
        // With zero or one banner there is nowhere to go, so no timer is started.
        if (totalBanners <= 1) return@LaunchedEffect
        // Wraps around at the end: with 3 banners, page 2 goes to 0 and page 0 goes to 1.
        val nextPage = if (pagerState.currentPage + 1 >= totalBanners) 0 else pagerState.currentPage + 1
        // The delay runs in the effect's own scope, so a page change or a touch cancels a pending
        // wait. The scroll runs in the remembered scope, so it is not cut short mid-animation.
        delay(5000)
        // Reads the current state after the wait, so a touch that started during the delay stops
        // this advance.
        if (!userDragging) {
            coroutineScope.launch {
                pagerState.animateScrollToPage(nextPage)
            }
        }
    }

    Column(modifier = Modifier.padding(bottom = AppDimens.spacingMedium).fillMaxSize()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.pointerInput(Unit) {
                awaitEachGesture {
                    // requireUnconsumed = false lets this handler see the down event even after
                    // the pager has already consumed it for a drag.
                    awaitFirstDown(requireUnconsumed = false)
                    userDragging = true
                    waitForUpOrCancellation()
                    userDragging = false
                }
            },
            pageSize = PageSize.Fill,
            pageSpacing = AppDimens.spacingSmall
        ) { pageIndex ->
            val banner = banners[pageIndex % banners.size]
            // Banners with content get the starred layout, the rest the simple one
            if (banner.content != null) {
                StarredBanner(banner, isLogged, onContentSelected, onFeaturedContentMainAction)
            } else {
                SimpleBanner(banner, isLogged, onFeaturedContentMainAction, onAdvertiseSelected)
            }
        }
    }
}

/**
 * Draws two gradient layers that darken a banner image behind text. Its pixel math uses
 * constraints.maxHeight, so the modifier it receives must give it a bounded height, as fillMaxSize
 * inside the card does.
 */
@Composable
fun BannerGradientOverlay(modifier: Modifier, color: Color = OverlayColors.bannerGradient) {
    BoxWithConstraints(modifier = modifier) {
        val height = constraints.maxHeight

        Canvas(modifier = Modifier.fillMaxSize()) {
            // The vertical layer is clear over the top half and reaches the full color at the
            // bottom edge. For a 440 px tall card it runs from y = 220 to y = 440.
            val verticalGradient = Brush.verticalGradient(
                colors = listOf(
                    Color.Transparent,
                    color
                ),
                startY = (height / 2).toFloat(),
                endY = height.toFloat()
            )
            drawRect(brush = verticalGradient)
        }
        Canvas(modifier = Modifier.fillMaxSize()
            .clip(GenericShape { size, _ ->
                lineTo(size.width, 0f)
                lineTo(size.width, size.height)
                lineTo(size.width / 2, size.height)
                lineTo(0f, size.height / 2)
                lineTo(0f, 0f)
            }
            )
        ) {
            // The horizontal layer is strongest at the left edge and fades out toward the right,
            // but only inside the clipped shape.
            val gradient = Brush.horizontalGradient(
                colors = listOf(
                    color,
                    Color.Transparent
                ),
                startX = 0f, endX = size.width
            )
            drawRect(gradient)
        }
    }
}

/**
 * Layout for a banner without content. The card, the play button and the action button each send a
 * different callback.
 */
@Composable
fun SimpleBanner(
    banner: Banner,
    isLogged: Boolean,
    onFeaturedContentMainAction: (Banner, Boolean) -> Unit,
    onAdvertiseSelected: (Banner) -> Unit
) {
    val context = LocalContext.current
    // The action's text, color and visibility come from the banner's playStatus, the login state
    // and the two localized messages.
    val action: ButtonAction =
        banner.playStatus.getButtonAction(
            isLogged,
            context.getString(R.string.subscribe_action_msg),
            context.getString(R.string.rent_action_msg),
            context
        )

    Box(
        modifier = bannerCardModifier
            .clickable(
                enabled = !banner.shouldShowPlayButton(isLogged),
                onClick = { onAdvertiseSelected(banner) }
            )
    ) {
        // Box draws children in order, so later ones sit on top: first the image, then the play
        // overlay, the text and finally the action button.
        CommonBannerImage(banner)
        if (banner.shouldShowPlayButton(isLogged)) {
            PlayButton(onClick = { onFeaturedContentMainAction(banner, true) })
        }
        SimpleBannerText(
            title = banner.title,
            subtitle = banner.subtitle,
            modifier = Modifier.align(Alignment.BottomCenter)
                .padding(bottom = AppDimens.spacingExtraLarge)
        )
        MainActionButton(
            actionData = action,
            onClick = { onFeaturedContentMainAction(banner, false) },
            modifier = Modifier.align(Alignment.BottomCenter)
                .padding(bottom = dimensionResource(id = R.dimen.large_spacing))
        )
    }
}

@Composable
fun SimpleBannerText(title: String, subtitle: String, modifier: Modifier) {
    // Each line is emitted only when non-empty, so a banner with neither title nor subtitle
    // produces an empty column.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = AppDimens.spacingMedium),
                style = AppTypography.typography.headlineMedium.copy(
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    lineHeight = 31.sp
                )
            )
        }
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = AppDimens.spacingMedium),
                style = AppTypography.typography.bodyMedium.copy(
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Fills the whole parent only to center the icon; only the 60 dp circle itself reacts to clicks.
 */
@Composable
fun PlayButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        val buttonSize = 60.dp
        Image(
            painter = painterResource(id = R.drawable.icon_player),
            contentDescription = stringResource(id = R.string.play_txt),
            modifier = Modifier
                .size(buttonSize)
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true, radius = buttonSize / 2),
                    onClick = onClick
                )
        )
    }
}

/**
 * Renders nothing when the action is not visible. When visible it shows the button and, if
 * requested, a message line after it.
 */
@Composable
fun MainActionButton(
    actionData: ButtonAction,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (!actionData.isVisible) return

    // A null color resource leaves the button with a transparent container.
    val containerColor = actionData.backgroundColorRes?.let { colorResource(id = it) }
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor ?: Color.Transparent),
        shape = RoundedCornerShape(AppShapes.cornerRadius)
    ) {
        Text(text = actionData.text)
    }

    // The message appears only when showMessage is set and message is not null.
    val message = if (actionData.showMessage) actionData.message else null
    if (message != null) {
        Text(text = message)
    }
}

/**
 * Loads the banner's image source with Coil and crops it to fill the given bounds. It has no
 * content description, so accessibility services treat it as decorative.
 */
@Composable
fun CommonBannerImage(banner: Banner, modifier: Modifier = Modifier) {
    val image = rememberAsyncImagePainter(
        model = ImageRequest.Builder(LocalContext.current)
            .data(banner.image)
            .allowHardware(false)
            .build()
    )

    Image(
        painter = image,
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

/**
 * Layout for a banner with content: the image, the gradient overlay, then a column of text and
 * buttons pushed to the bottom of the card.
 */
@Composable
fun StarredBanner(
    banner: Banner,
    isLogged: Boolean,
    onContentSelected: (Banner) -> Unit,
    onFeaturedContentMainAction: (Banner, Boolean) -> Unit
) {
    val context = LocalContext.current

    val action =
        banner.playStatus.getStarredButtonAction(
            isLogged,
            stringResource(id = R.string.subscribe_action_msg),
            stringResource(id = R.string.rent_action_msg),
            stringResource(id = R.string.play_txt),
            context
        )

    Box(modifier = bannerCardModifier) {
        CommonBannerImage(banner)
        // Drawn between the image and the text column, so the darkened area sits under the text.
        BannerGradientOverlay(modifier = Modifier.fillMaxSize())
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(AppDimens.spacingMedium)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StarredBannerTitle(banner)
            StarredDetailsRow(banner)
            // This is null when content or its genre list is null. A list such as [Drama, Comedy]
            // becomes "Drama | Comedy", and an empty list becomes an empty string, which GenreRow
            // hides.
            val banGenres = banner.content?.getGenreList()?.joinToString(" | ")
            GenreRow(banGenres)
            StarredBannerButtonsRow(
                actionData = action,
                onFeaturedContentMainAction = { onFeaturedContentMainAction(banner, false) },
                onContentSelected = { onContentSelected(banner) }
            )
        }
    }
}

/**
 * Holds the main action button and, 10 dp to its right, an outlined transparent button with a
 * white border that reports the content selection.
 */
@Composable
fun StarredBannerButtonsRow(
    actionData: ButtonAction,
    onFeaturedContentMainAction: () -> Unit,
    onContentSelected: () -> Unit
) {
    Row(
        modifier = Modifier.padding(bottom = 42.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        MainActionButton(actionData, { onFeaturedContentMainAction() })

        Spacer(modifier = Modifier.width(10.dp))

        Button(
            onClick = { onContentSelected() },
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            border = BorderStroke(width = SpacingTokens.borderWidth, color = Color.White),
            shape = RoundedCornerShape(AppShapes.cornerRadius),
            content = {}
        )
    }
}

/**
 * Builds a line of metadata from the content. It adds the year and the rating when non-empty, then
 * the season count for a series or the running time for anything else. These are separated by dots
 * and skipped entirely when none apply.
 */
@Composable
fun StarredDetailsRow(banner: Banner) {
    val context = LocalContext.current

    val details = mutableListOf<String>()

    banner.content?.getYear()?.let {
        if (it.isNotEmpty()) details.add(it)
    }

    banner.content?.getRated()?.let {
        if (it.isNotEmpty()) details.add(it)
    }

    // A series with zero seasons adds nothing, and it does not fall into the running-time branch
    // either, because that branch requires isSerie to be false.
    if (banner.isSerie && banner.content != null && banner.content!!.getSeasons() > 0) {
        details.add(
            context.resources.getQuantityString(
                R.plurals.number_of_seasons_txt,
                banner.content!!.getSeasons(),
                banner.content!!.getSeasons()
            )
        )
    } else if (!banner.isSerie && banner.content != null) {
        // Only positive lengths are shown. A length of 0 adds no running-time entry.
        if (banner.content!!.getLength() > 0) {
            details.add(DateUtil.formatMinutes(banner.content!!.getLength()))
        }
    }

    if (details.isNotEmpty()) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                AppDimens.spacingSmall,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            details.forEachIndexed { i, detail ->
                Text(
                    text = detail,
                    style = AppTypography.typography.bodyMedium
                        .copy(color = Color.White)
                )
                // A dot goes between items, never after the last one. For example, a year, a
                // rating and a length give three texts with two dots.
                if (i < details.lastIndex) {
                    DotSeparator()
                }
            }
        }
    }
}

@Composable
fun GenreRow(listGenres: String?) {
    // A null or empty string emits nothing, so no bottom padding is reserved.
    if (!listGenres.isNullOrEmpty()) {
        Text(
            text = listGenres,
            modifier = Modifier.fillMaxWidth()
                .padding(bottom = AppDimens.spacingSmall),
            textAlign = TextAlign.Center,
            style = AppTypography.typography.bodyMedium.copy(color = Color.White)
        )
    }
}

@Composable
fun DotSeparator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(4.dp)
            .clip(CircleShape)
            .background(ColorPalette.separator)
    )
}

@Composable
fun StarredBannerTitle(banner: Banner) {
    // The subtitle is drawn above the title and uppercased using the device's default locale; the
    // wider side padding applies only to the title.
    if (!banner.subtitle.isNullOrEmpty()) {
        Text(
            text = banner.subtitle.uppercase(Locale.getDefault()),
            modifier = Modifier.fillMaxWidth()
                .padding(bottom = AppDimens.spacingSmall),
            textAlign = TextAlign.Center,
            style = AppTypography.typography.bodyMedium
                .copy(color = Color.White)
        )
    }

    if (!banner.title.isNullOrEmpty()) {
        Text(
            text = banner.title,
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = AppDimens.spacingLarge,
                    end = AppDimens.spacingLarge,
                    bottom = AppDimens.spacingSmall
                ),
            textAlign = TextAlign.Center,
            style = AppTypography.typography.headlineMedium
                .copy(color = Color.White)
        )
    }
}
