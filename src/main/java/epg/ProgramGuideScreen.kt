/*
 * Renders a two-day TV program guide. EPGScreen collects the view model's guide lines as state and
 * hands them to ChannelList. ChannelList turns each channel's programs into Program entries placed
 * in hours from the start of today, from 0 to 48, and passes them with a 48-slot timeline to
 * ProgramGuide. The Today and Tomorrow tabs scroll the guide to slot 0 or 24, and the hour the
 * guide reports sets the selected tab, so the tabs and scrolling stay in step. Loading and
 * ErrorMessage are full-screen centered placeholders.
 */
package epg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

import java.util.Calendar
import java.util.concurrent.TimeUnit

import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.getDateDiff
import uy.com.tordevel.cds.extensions.toDate
import uy.com.tordevel.cds.extensions.toFirstTime
import epg2.EpgLine
import theme.SecondaryColorTokens
import utils.toHours
import app.nordero.EpgViewModel

@Composable
fun EPGScreen(onChannelClick: (EpgLine) -> Unit, onProgramClick: (Program) -> Unit,
	viewModel: EpgViewModel
) {
	Scaffold(
		containerColor = SecondaryColorTokens.background
	) { padding ->
		val epgData by viewModel.epgData.collectAsState()
		// Recomposes with each new list emitted by epgData, and ChannelList's column applies the
		// Scaffold padding.
		ChannelList(padding, epgData, onChannelClick, onProgramClick)
	}
}

@Composable
fun TimeTab(selected: Boolean, text: String, onClick: () -> Unit) {
	return Tab(
		selected = selected,
		onClick = onClick,
		text = { Text(text) },
		selectedContentColor = Color.White,
		unselectedContentColor = SecondaryColorTokens.tabUnselected
	)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChannelList(padding: PaddingValues, epgData: List<EpgLine>, onChannelClick: (EpgLine) -> Unit,
	onProgramClick: (Program) -> Unit
) {

	val selectedTab = remember { mutableIntStateOf(0) }

	val coroutineScope = rememberCoroutineScope()

	// From 20:00 on the guide also offers the next day
	val tomorrow = remember {
		// Evaluated once when ChannelList enters composition, so the Tomorrow tab does not appear
		// if 20:00 passes while the screen stays shown.
		Calendar.getInstance().let { calendar ->
			val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
			currentHour >= 20
		}
	}

	// A fresh Calendar is taken on every recomposition, but it is read only inside remember
	// blocks, so only the value from the first composition is used.
	val now = Calendar.getInstance()

	// Slots 0 to 47 cover today and tomorrow, and slot 24 is where the Tomorrow tab scrolls.
	val timeSlots = remember { derivedStateOf { (0 until 48).toList() } }

	// Keyed on epgData, so a new list from the view model replaces this state, and that in turn
	// rebuilds programList.
	val channels = remember(epgData) {
		mutableStateOf(epgData)
	}

	val programList = remember(channels.value) {
		mutableStateOf(channels.value.flatMapIndexed { channelIndex, channel ->
			channel.programList.map { program ->
				val firstTime = Calendar.getInstance().time.toFirstTime()
				val startDate = program.prgInitStart.toDate()
				val startHour = toHours(program.prgInitStart)
				// A program that began before the reference time from toFirstTime is clipped to 0.
				// Otherwise each whole day between the two dates adds 24 hours: with a one-day
				// difference and toHours giving 21.5, the start is 45.5.
				val start = if (startDate.before(firstTime)) 0f
				else startDate.getDateDiff(firstTime, TimeUnit.DAYS) * 24f + startHour
				val endHour = toHours(program.prgInitEnd)
				val endDate = program.prgInitEnd.toDate()
				// The end gets no lower clip, but it is capped at 48 below, so a program running
				// past tomorrow stops at the guide's right edge.
				val end = endDate.getDateDiff(firstTime, TimeUnit.DAYS) * 24f + endHour
				// The guide spans at most two days
				Program(channelIndex, start, end.coerceAtMost(48f), program.prgName, startHour, endHour,
					program.isEmpty)
			}
		})
	}

	// Current hour of day with the minutes as a fraction
	val currentTimeOffset = remember {
		val hour = now.get(Calendar.HOUR_OF_DAY)
		val minuteFraction = now.get(Calendar.MINUTE) * 1f / 60
		// Works out to hour plus minute/60, so 14:30 gives 14 + 30/60 = 14.5. The value is fixed
		// at first composition.
		mutableFloatStateOf(hour + minuteFraction * 100f / 100f)
	}

	val time = remember {
		// Minutes are zero-padded but hours are not, so five past nine shows as "9:05".
		mutableStateOf("${now.get(Calendar.HOUR_OF_DAY)}:${now.get(Calendar.MINUTE).toString().padStart(2, '0')}")
	}

	val programGuideState = remember { ProgramGuideState { Offset.Zero } }

	val selectedProgram = remember { mutableStateOf<ProgramSelection>(NoProgramSelected) }

	val gridOffset = remember { mutableStateOf(Offset.Zero) }

	val programInfoOpen = remember { mutableStateOf(true) }

	Column(
		modifier = Modifier.padding(padding),
		verticalArrangement = Arrangement.Top
	) {
		PrimaryTabRow(
			selectedTabIndex = selectedTab.intValue,
			containerColor = Color.Transparent,
			indicator = {
				TabRowDefaults.PrimaryIndicator(
					Modifier.tabIndicatorOffset(selectedTab.intValue, matchContentSize = true)
				)
			}
		) {
			TimeTab(
				selected = selectedTab.intValue == 0,
				text = stringResource(R.string.today),
				onClick = {
					selectedTab.intValue = 0
					coroutineScope.launch { programGuideState.animateToItem(0) }
				}
			)
			// The second tab exists only when tomorrow is true, so selectedTab becomes 1 only in
			// that case, and the hour callback passed to ProgramGuide follows the same rule.
			if (tomorrow) {
				TimeTab(
					selected = selectedTab.intValue == 1,
					text = stringResource(R.string.tomorrow),
					onClick = {
						selectedTab.intValue = 1
						coroutineScope.launch { programGuideState.animateToItem(24) }
					}
				)
			}
		}

		Box(modifier = Modifier.weight(1f)) {
			// When the item is null, the item callback falls back to the channel at channelIndex.
			// The last callback maps the hour the guide reports to a tab, with 24 or more
			// selecting Tomorrow.
			ProgramGuide(
				null,
				programGuideState,
				channels.value,
				timeSlots.value,
				programList.value,
				selectedProgram.value,
				currentTimeOffset.floatValue,
				time.value,
				0.5f,
				{ channelIndex, item ->
					if (item != null) onProgramClick(item) else onChannelClick(channels.value[channelIndex])
				},
				{ channel -> onChannelClick(channel) },
				{ offset -> gridOffset.value = offset },
				programInfoOpen.value,
				{ hour -> if (tomorrow) selectedTab.intValue = if (hour >= 24f) 1 else 0 }
			)
		}
	}
}

/**
 * Centered spinner that fills all available space.
 */
@Composable fun Loading() =
	Box(
		modifier = Modifier.fillMaxSize(),
		contentAlignment = Alignment.Center
	) {
		CircularProgressIndicator(color = Color.White)
	}

/**
 * Centered error text that fills all available space.
 */
@Composable fun ErrorMessage() =
	Box(
		modifier = Modifier.fillMaxSize(),
		contentAlignment = Alignment.Center
	) {
		Text(
			text = stringResource(R.string.epg_error_msg),
			color = Color.White,
			fontSize = 18.sp
		)
	}
