/*
 * Draws one channel cell of the guide: the channel image loaded asynchronously over a background
 * that alternates with row parity, inside a Surface that accepts clicks only when a handler is
 * given. A badge appears in the top-start corner when the channel's state is LineState.HIGH.
 */
package epg

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import epg2.EpgLine
import epg2.LineState
import theme.AppDimens
import uy.com.adinet.adinettv.R

@Composable
fun EPGChannelCell(
    index: Int,
    modifier: Modifier,
    onClick: (() -> Unit)?,
    channel: EpgLine
) {
    val oddCellBackground = colorResource(id = R.color.odd_list_item_img_cell_background)
    val evenCellBackground = colorResource(id = R.color.even_list_item_img_cell_background)
    // Index 0 or 2 picks the even color and 1 or 3 the odd one; a negative odd index leaves a
    // remainder of -1, so it also gets the odd color.
    val background = if (index % 2 == 0) evenCellBackground else oddCellBackground

    val context = LocalContext.current
    // Keyed on channel.image, so the request is rebuilt only when the image changes and not on
    // every recomposition; the new image fades in over 100 ms.
    val imageRequest = remember(channel.image) {
        ImageRequest.Builder(context).apply {
            data(channel.image)
            transitionFactory(CrossfadeTransition.Factory(100))
        }.build()
    }
    // Surface needs a non-null handler, so an empty lambda is passed when onClick is null, while
    // enabled = false keeps the cell from reacting to clicks.
    Surface(
        onClick = onClick ?: {},
        modifier = modifier,
        enabled = onClick != null,
        color = Color.Gray
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .epgPadding()
                .background(background)
                ,
            contentAlignment = Alignment.Center
        ) {
            // The image always fills a 70 by 40 dp box and is cropped, so an image with a
            // different aspect ratio loses its edges.
            AsyncImage(
                modifier = Modifier
                    .padding(AppDimens.cellPadding)
                    .size(width = 70.dp, height = 40.dp)
                ,
                model = imageRequest,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            if (channel.state == LineState.HIGH) {
                Image(
                    painter = painterResource(id = R.drawable.ic_icon_canal_favorito),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = AppDimens.cellPadding, top = AppDimens.cellPadding)
                )
            }
        }
    }
}
