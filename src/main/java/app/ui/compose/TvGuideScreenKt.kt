package app.ui.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.epg3.DateFormats
import app.epg3.StringIds
import app.player2.EpgData
import app.player2.Loading
import app.player2.MessageData
import app.player2.PlayContent
import app.player2.GuideViewModel
import epg2.EpgLine
import java.util.Calendar
import coil.compose.rememberAsyncImagePainter
import app.theme.Dimens
import theme.AppDimens
import theme.AppTypography
import theme.SecondaryColorTokens
import theme.SpacingTokens
import uy.com.adinet.adinettv.R

/**
 * A single channel row of the TV Guide.
 *
 * - Left cell (logo): channel image drawn on [logoBackground].
 * - Right cell: current program information (time range and title) or a "no data" message.
 * - Tapping the row triggers [onChannelClick].
 *
 * @param epgLine The EPG line providing the logo image and the list of programs.
 * @param logoBackground Background color of the logo cell.
 * @param rowBackground Background color of the whole row.
 * @param context Used to load the duration label format.
 * @param onChannelClick Callback invoked when the row is tapped.
 */
@Composable
internal fun ChannelRow(epgLine: EpgLine, logoBackground: Color, rowBackground: Color, context: Context, onChannelClick: () -> Unit): Unit {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(SpacingTokens.rowHeight)
            .background(rowBackground)
            .clickable { onChannelClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(SpacingTokens.logoCellWidth)
                .height(SpacingTokens.rowHeight)
                .background(logoBackground)
        ) {
            // The painter is remembered by the composition, so the image is not requested again on
            // every recomposition of the row.
            val imagePainter: Painter = rememberAsyncImagePainter(epgLine.image)

            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    .width(SpacingTokens.logoWidth)
                    .height(SpacingTokens.logoHeight)
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        }

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(
                    horizontal = AppDimens.horizontalPadding,
                    vertical = AppDimens.verticalPadding
                )
        ) {
            val programGuide = epgLine.programList
            // The time is read during composition, so the program shown only changes when this row
            // recomposes.
            val now = Calendar.getInstance().timeInMillis
            // Both bounds are strict, so a program is not current at the exact millisecond it
            // starts or ends. If programs overlap, the first one in list order wins.
            val currentProgram = programGuide.firstOrNull { now > it.startTimeMillis && now < it.endTimeMillis }

            // This is empty when no program is current, so the time-range line stays blank in that
            // case.
            val durationText = currentProgram?.let {
                val durationFormat = context.getString(StringIds.epg_item_duration_label)
                val startTime = DateFormats.parseDateOrNull(it.prgInitStart)?.let { date -> DateFormats.timeFormat.format(date) }
                val endTime = DateFormats.parseDateOrNull(it.prgInitEnd)?.let { date -> DateFormats.timeFormat.format(date) }
                String.format(durationFormat, startTime, endTime)
            }.orEmpty()

            val epgTextStyle = AppTypography.typography

            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = durationText,
                    color = Color.DarkGray,
                    style = epgTextStyle.bodyMedium
                )
                // A current program with an empty name shows the same no-data message as having no
                // current program.
                val epgProgram = currentProgram?.prgName?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.no_epg_data_available)
                Text(
                    text = epgProgram,
                    style = epgTextStyle.titleMedium
                )
            }
        }
    }
}

/**
 * Displays the full-screen TV Guide (EPG) as a list of channel rows over a semi-transparent overlay.
 *
 * - Tapping the overlay or pressing the close button triggers [onClose].
 * - The list position is updated whenever the channel list or the observed event changes.
 *
 * @param channelList The list of EPG lines to display.
 * @param viewModel Provides [GuideViewModel.events] used to drive the list position.
 * @param onClose Callback invoked when the user closes the guide.
 */
@Composable
internal fun TvGuide(
    channelList: List<EpgLine>,
    viewModel: GuideViewModel,
    onClose: () -> Unit
) {
    val context: Context = LocalContext.current
    val videoState: State<String?> = (viewModel.events as LiveData<String?>).asFlow().collectAsState(viewModel.events.value as String?)
    val oddBackground: Color = colorResource(R.color.odd_list_item_img_cell_background)
    val evenBackground: Color = colorResource(R.color.even_list_item_img_cell_background)
    val listState: LazyListState = rememberLazyListState()
    val density: Density = LocalDensity.current

    // The keys are the channel list and the latest event value. A change to either cancels any
    // running scroll and restarts it with the new values.
    LaunchedEffect(channelList, videoState.value) { scrollToSelectedItem(channelList, listState, density, videoState) }

    // Taps that no row or the close button consumes fall through to this dimmed overlay and close
    // the guide.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable { onClose() }
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .width(SpacingTokens.closeColumnWidth)
                    .padding(top = AppDimens.topPadding)
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    content = LazyColumnContent(channelList, evenBackground, oddBackground, videoState, context, viewModel)
                )
            }
            Spacer(modifier = Modifier.width(AppDimens.horizontalPadding))
            // This button calls the same callback as tapping the overlay.
            IconButton(onClick = onClose) {
                Icon(Icons.Filled.Close, stringResource(R.string.close), tint = Color.White)
            }
        }
    }
}

/**
 * Shows a non-dismissable loading dialog.
 *
 * Behavior:
 * - Prevents dismissal via back press or taps outside the dialog.
 * - Does not expose any callback for user-initiated dismissal.
 *
 * Notes:
 * - Shown when the EPG state is [Loading].
 * - Once the EPG is available, the parent screen hides this dialog and displays the guide list.
 */
@Composable
internal fun LoadingScreen() {
    // Dismissal by back press or by tapping outside is disabled, so the dialog only goes away when
    // the parent stops composing it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        content = {
            Row(modifier = Modifier.padding(Dimens.rowPadding), verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(modifier = Modifier.padding(Dimens.indicatorPadding), color = SecondaryColorTokens.indicator)
            }
        }
    )
}

/**
 * Orchestrates the TV Guide flow by reacting to the ViewModel's state and delegating to the content composables.
 *
 * State handling:
 * - Loading: shows the loading dialog.
 * - EpgData: hides loading and renders [TvGuide] with the EPG data.
 * - PlayContent: requests playback through [playContent].
 * - Message: requests user feedback through [onMessage].
 *
 */
@Composable
fun TvGuideScreen(
    viewModel: GuideViewModel,
    onClose: () -> Unit,
    playContent: (Any?, Any?) -> Unit,
    onMessage: (Any?) -> Unit
) {
    val state = viewModel.stateFlow.collectAsState()
    // This is remembered so the list survives recompositions in which the state is not EpgData.
    val epgList = remember { mutableStateOf(emptyList<EpgLine>()) }
    val isLoadingSatus = remember { mutableStateOf(false) }

    when (val uiState = state.value) {
        Loading -> {
            LoadingScreen()
        }
        is EpgData -> {
            // The list is stored in remembered state, so the guide keeps showing the last EPG
            // while later states such as PlayContent or MessageData are handled.
            epgList.value = (uiState as EpgData).epg.filterIsInstance<EpgLine>()
            // This flag is only ever set to true here and never reset. Once data has arrived, the
            // guide stays composed through any later state, and a later Loading shows its dialog
            // on top of the guide.
            isLoadingSatus.value = true
        }
        is PlayContent -> {
            LaunchedEffect(uiState) { playContent(uiState.setup, uiState.content) }
        }
        is MessageData -> {
            LaunchedEffect(uiState) { onMessage(uiState.message) }
        }
    }

    if (isLoadingSatus.value) {
        TvGuide(
            channelList = epgList.value,
            viewModel = viewModel,
            onClose = onClose
        )
    }
}
