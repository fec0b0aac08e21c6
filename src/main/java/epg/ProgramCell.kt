/*
 * Renders a program as a surface showing its content, clickable only when a click handler is
 * supplied.
 */
package epg

import androidx.compose.foundation.background
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import uy.com.adinet.adinettv.R

@Composable
fun ProgramCell(program: Program, selected: Boolean, modifier: Modifier, zoomed: Boolean, onProgramClick: ((Boolean, Program) -> Unit)?) {
    Surface(
        onClick = {
            if (onProgramClick != null) {
                // The handler receives the selected flag along with the program.
                onProgramClick.invoke(selected, program)
            }
        },
        modifier = modifier.background(color = colorResource(id = R.color.cellBackground)),
        enabled = onProgramClick != null,
        color = Color.Gray
    ) {
        // The zoomed flag is passed to the content unchanged.
        EPGProgramCellContent(selected, program, zoomed)
    }
}
