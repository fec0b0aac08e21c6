/*
 * Shows a side panel listing events over a dimmed backdrop and starts playback of the event the
 * user picks. EventsGuideScreen asks the view model to load events once and reacts to each state
 * it emits. It keeps the last item list in local state and passes it, with the current search
 * query, to EventGuide. EventGuide scrolls to the event whose id equals the query and draws each
 * entry through EventItem. Tapping a row calls the view model's playEvent, while the close button
 * or a tap on the backdrop calls onClose.
 */
package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.catalog.DateUtil
import app.ui.compose.LoadingScreen
import kotlinx.coroutines.launch
import theme.TordevelTVDimens
import theme.SecondaryColorTokens
import theme.SpacingTokens
import java.util.Date
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import app.events.ContentWrapper as TodayFeaturedContent
import uy.com.tordevel.veratv.dto.Result

@Composable
fun EventGuide(
    list: List<TodayFeaturedContent>,
    searchQuery: String,
    onEventClick: (TodayFeaturedContent) -> Unit,
    onClose: () -> Unit
) {
    // With an empty list nothing is drawn, not even the backdrop or close button, so onClose
    // cannot be reached here until items arrive.
    if (list.isNotEmpty()) {
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()

        val listTopPadding = TordevelTVDimens.listTopPadding
        val density = LocalDensity.current
        // The effect is keyed only on searchQuery, so a new list with the same query does not
        // scroll again. It does run once when the list first becomes non-empty, because the effect
        // only then enters composition.
        LaunchedEffect(searchQuery) {
            // Bring the selected event into view
            val index = list.indexOfFirst { it.id == searchQuery }
            // indexOfFirst gives -1 when no id matches, for example with the initial empty query,
            // and then no scroll happens.
            if (index >= 0) {
                // The negative offset of one row height moves the target down by a row, so the
                // event before it stays visible above it.
                val offset = with(density) { SpacingTokens.rowHeight.roundToPx() }
                scope.launch { listState.animateScrollToItem(index, -offset) }
            }
        }

        // Clicks that no child consumes reach this full-screen backdrop and close the guide.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable { onClose.invoke() }
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The list takes 22% of the width and sits at the right edge, followed by the
                // spacer and the close button, because the row uses Arrangement.End.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.22f)
                        .padding(top = listTopPadding)
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState
                    ) {
                        // A row is marked current by the same id check the scroll uses, so the
                        // highlighted row is the one scrolled to.
                        items(list) { event ->
                            EventItem(
                                isCurrentEvent = event.id == searchQuery,
                                isLiveEvent = event.isLive,
                                title = event.title,
                                startDate = event.startDate,
                                endDate = event.endDate,
                                onClick = { onEventClick(event) }
                            )
                        }
                    }
                }

                Spacer(Modifier.width(TordevelTVDimens.spacing))

                IconButton(
                    onClick = onClose,
                    modifier = Modifier.padding(end = listTopPadding)
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Draws one fixed-height row with the time range and title on the left, and a live badge on the
 * right when the event is live.
 */
@Composable
fun EventItem(
    isCurrentEvent: Boolean,
    isLiveEvent: Boolean,
    title: String,
    startDate: Date?,
    endDate: Date?,
    onClick: () -> Unit
) {
    val backgroundColor = remember(isCurrentEvent, isLiveEvent) {
        // Live wins over current. A row that is both gets opaque white, a row that is only current
        // gets 80% white, and every other row gets the secondary background at 80%.
        when {
            isLiveEvent -> Color.White
            isCurrentEvent -> Color.White.copy(alpha = 0.8f)
            else -> SecondaryColorTokens.secondaryBackground.copy(alpha = 0.8f)
        }
    }

    val textColor = remember(isCurrentEvent, isLiveEvent) {
        // Black text goes on both white backgrounds and white text on the secondary one.
        if (isCurrentEvent || isLiveEvent) Color.Black else Color.White
    }

    // The range needs both dates; if either is null the row shows the no-time message instead. The
    // hours label is appended right after the end time.
    val timeText = if (startDate != null && endDate != null) {
        val startTime = DateUtil.formatTime(startDate)
        val endTime = DateUtil.formatTime(endDate)
        "$startTime - $endTime${stringResource(R.string.hs_lbl)}"
    } else {
        stringResource(R.string.event_no_time_message)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(SpacingTokens.rowHeight)
            .background(backgroundColor)
            .padding(
                horizontal = TordevelTVDimens.spacing,
                vertical = TordevelTVDimens.verticalSpacing
            )
            .clickable { onClick.invoke() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column all width the badge leaves, so long titles are cut off
        // here instead of pushing the badge out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = timeText,
                modifier = Modifier.padding(end = TordevelTVDimens.spacing),
                color = textColor,
                style = MaterialTheme.typography.bodyMedium
            )

            // Titles are capped at two lines and end in an ellipsis when longer.
            Text(
                text = title,
                modifier = Modifier.padding(end = TordevelTVDimens.spacing),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleMedium
            )
        }

        if (isLiveEvent) {
            Image(
                painter = painterResource(R.drawable.ico_vivo),
                contentDescription = null
            )
        }
    }
}

/**
 * Connects the view model's event states to the guide and forwards playback, message and error
 * results to the caller's callbacks.
 */
@Composable
fun EventsGuideScreen(
    viewModel: ContentViewModel,
    onMessage: (Int) -> Unit,
    onError: (Int) -> Unit,
    onClose: () -> Unit,
    playContent: (Result<*>, CdsContent, Int?) -> Unit
) {
    val uiState = viewModel.eventsState.collectAsState()
    // Holds the last ItemsState list, so the guide keeps showing it while later states such as
    // play, message or error replace the items state.
    val eventsList = remember { mutableStateOf<List<TodayFeaturedContent>>(emptyList()) }
    // The empty initial value means no event is selected or scrolled to until the flow emits.
    val searchQuery = viewModel.searchFlow.collectAsState(initial = "")

    // A Unit key runs loadEvents once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadEvents()
    }

    // playContent, onMessage and onError run once per state, not on every recomposition.
    when (val state = uiState.value) {
        LoadingState -> {
            LoadingScreen()
        }
        is PlayAction -> {
            LaunchedEffect(state) {
                playContent(state.setup, state.content, state.agendaId)
            }
        }
        is ItemsState -> {
            // The list is copied here because the next state from the view model no longer carries
            // it.
            eventsList.value = state.items
        }
        is MessageState -> {
            LaunchedEffect(state) {
                onMessage(R.string.non_casteable_content_message)
            }
        }
        is ErrorState -> {
            LaunchedEffect(state) {
                onError(R.string.event_guide_error)
            }
        }
    }

    // The guide is composed in every state, so while loading the spinner and the previous list are
    // shown together.
    EventGuide(
        list = eventsList.value,
        searchQuery = searchQuery.value,
        onEventClick = remember(viewModel) { viewModel::playEvent },
        onClose = onClose
    )
}
