/*
 * Builds a full-width Material 3 top app bar with a title, a back button that calls onBack,
 * optional trailing actions and a fixed ColorPalette color scheme.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.ColorPalette

/**
 * The opt-in is needed because Material 3 marks TopAppBar experimental; fillMaxWidth is appended
 * after the caller's modifier chain, and actions defaults to an empty slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TordevelTVTopAppBar(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {}
) = TopAppBar(
    modifier = modifier.fillMaxWidth(),
    title = {
        TextContent(1, title)()
    },
    navigationIcon = {
        backButton(onClick = onBack)
    },
    actions = actions,
    colors = TopAppBarDefaults.topAppBarColors(
        containerColor = ColorPalette.colorOne,
        navigationIconContentColor = ColorPalette.white,
        titleContentColor = ColorPalette.white,
        actionIconContentColor = ColorPalette.white
    )
)
