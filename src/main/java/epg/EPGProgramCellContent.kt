/*
 * Fills one program cell with an optional time range and a title. Text and background colors
 * depend on whether the cell is selected and whether it is empty, while showBorder alone decides
 * the border drawn through EpgBorderModifier.
 */
package epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import theme.AppDimens
import theme.SecondaryColorTokens
import uy.com.adinet.adinettv.R

@Composable
fun EPGProgramCellContent(
    selected: Boolean,
    cell: Program,
    showBorder: Boolean
) {
    // Black text appears only on a selected, non-empty cell, which has a white background; every
    // other case uses white text.
    val textColor = if (selected && !cell.isEmpty) {
        Color.Black
    } else {
        Color.White
    }
    // The branch order matters: an empty cell keeps cellBackground even when it is selected, so a
    // selected empty cell shows white text on cellBackground.
    val backgroundColor = when {
        cell.isEmpty -> colorResource(id = R.color.cellBackground)
        selected -> Color.White
        else -> SecondaryColorTokens.programCellBackground
    }

    val primaryColor = MaterialTheme.colorScheme.primary
    Column(
        modifier = Modifier
            .epgPadding()
            .background(backgroundColor)
            .composed {
                // primaryColor is read in the outer composition and passed into the composed
                // block. The border is applied after the background and before the inner padding.
                EpgBorderModifier(
                    borderColor = primaryColor,
                    highlighted = showBorder
                )(this)
            }
            .padding(AppDimens.cellPadding)
        ,
        verticalArrangement = Arrangement.Top
    ) {
        // A program with an empty title shows the no_epg_data_available string instead.
        val title = cell.title.ifEmpty { stringResource(id = R.string.no_epg_data_available) }

        // Empty cells skip the time range and show only the title line.
        if (!cell.isEmpty) {
            Text(
                text = formatProgramTime(
                    startTime = cell.startLabel,
                    endTime = cell.endLabel
                ),
                style = MaterialTheme.typography.labelSmall,
                overflow = TextOverflow.Ellipsis,
                color = textColor,
                fontWeight = FontWeight.Light,
                maxLines = 1
            )
        }

        Text(
            text = title,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            color = textColor,
            maxLines = 1,
        )
    }
}
