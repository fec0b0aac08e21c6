/*
 * Builds shared form controls: a bold label, a bordered single-line text field and a bordered
 * dropdown, all using the same corner shape, colors, font and size tokens. The labeled text field
 * and the dropdown both stack the label above a fixed-height bordered box, with labelSpacing
 * between them. Neither control holds its own value. The caller keeps the text or the selected
 * option, gets changes through onValueChange or onOptionSelected, and passes the new value back
 * in. The only internal state is whether the dropdown menu is open.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.Composable
import theme.Dimens
import theme.ShapeTokens
import theme.TypographyTokens
import theme.AppTypography
import theme.ColorPalette
import theme.SpacingTokens

import java.util.ArrayList

import uy.com.adinet.adinettv.R

/** Rounded corner shape used by all form field components. */
private val roundedCornerShape = RoundedCornerShape(ShapeTokens.cornerRadius)

/** Bold field label shown above a form field. */
@Composable
internal fun TordevelTVFieldLabel(label: String) {
    // The white color assumes a dark background behind the form.
    Text(
        text           = label,
        color          = ColorPalette.white,
        fontSize       = TypographyTokens.fontSize,
        fontWeight     = FontWeight.Bold,
        fontFamily     = AppTypography.manropeFamily
    )
}

/** Text field with label, consistent style across all forms. */
@Composable
internal fun TordevelTVLabeledTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // The caller's modifier goes on this Column, so any sizing or padding the caller gives applies
    // to label and field together.
    Column(
        modifier            = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        TordevelTVFieldLabel(label)
        // A new Modifier is passed here instead of the caller's, so the caller's modifier is not
        // applied a second time to the inner field.
        TordevelTVTextField(
            value         = value,
            onValueChange = onValueChange,
            modifier      = Modifier.padding(top = Dimens.labelSpacing),
            keyboardType  = keyboardType,
            trailingIcon  = trailingIcon
        )
    }
}

/** Text field with consistent border and padding. */
@Composable
fun TordevelTVTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    keyboardType: KeyboardType,
    trailingIcon: (@Composable () -> Unit)?
) {
    // Modifier order matters: the caller's modifier comes first, then the fixed height and border,
    // so caller padding falls outside the border.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(SpacingTokens.fieldHeight)
            .border(
                width = SpacingTokens.borderWidth,
                color = ColorPalette.disabledWhite,
                shape = roundedCornerShape
            )
    ) {
        // singleLine keeps the text on one line so it fits the fixed-height box. onValueChange is
        // forwarded unchanged, so the field shows only what the caller passes back as value.
        BasicTextField(
            value          = value,
            onValueChange  = onValueChange,
            modifier       = Modifier.fillMaxSize(),
            textStyle      = TextStyle(
                color      = ColorPalette.white,
                fontSize   = TypographyTokens.fontSize,
                fontFamily = AppTypography.manropeFamily
            ),
            cursorBrush    = SolidColor(ColorPalette.white),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine     = true,
            decorationBox  = { innerTextField ->
                Box(
                    modifier         = Modifier
                        .fillMaxSize()
                        .padding(
                            start = Dimens.fieldPadding,
                            end   = if (trailingIcon != null) Dimens.fieldPadding + Dimens.iconSize else Dimens.fieldPadding
                        ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // innerTextField must be called exactly once inside the decoration box. The
                    // end padding around it leaves iconSize of extra room when an icon is present.
                    // For example, with fieldPadding 16dp and iconSize 24dp, the text stops 40dp
                    // from the right edge and does not run under the icon.
                    innerTextField()
                }
            }
        )

        // Optional trailing icon
        if (trailingIcon != null) {
            // This Box comes after the text field in the same parent, so it draws on top and sits
            // at the right edge, fieldPadding in from the border.
            Box(
                modifier         = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = Dimens.fieldPadding),
                contentAlignment = Alignment.Center
            ) {
                trailingIcon()
            }
        }

    }
}

/** Dropdown field with custom arrow icon, consistent with text fields. */
@Composable
fun TordevelTVDropdownField(
    label: String,
    selectedOption: String,
    options: ArrayList<String>,
    onOptionSelected: (String) -> Unit,
    enabled: Boolean = true,
    modifier: Modifier
) {
    // remember keeps the open/closed flag across recompositions of this call. It is not saved
    // across a configuration change.
    var expanded by remember { mutableStateOf(false) }
    // borderColor also tints the text and arrow, so a disabled field dims all three to half alpha.
    val borderColor = if (enabled) ColorPalette.disabledWhite else ColorPalette.disabledWhite.copy(alpha = 0.5f)

    Column(
        modifier            = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        TordevelTVFieldLabel(label)

        // padding(top) comes before the border, so the gap lies outside the outline. The
        // horizontal padding comes after clickable, so the whole bordered area takes taps while
        // the text and arrow are inset.
        Box(
            modifier = Modifier
                .padding(top = Dimens.labelSpacing)
                .fillMaxWidth()
                .height(SpacingTokens.fieldHeight)
                .border(SpacingTokens.borderWidth, borderColor, roundedCornerShape)
                .clickable(
                    enabled  = enabled,
                    onClick  = { expanded = !expanded }
                )
                .padding(horizontal = Dimens.fieldPadding)
        ) {
            // Shows selectedOption as given, even if it is not one of the options.
            Text(
                text       = selectedOption,
                modifier   = Modifier.align(Alignment.CenterStart),
                color      = borderColor,
                fontSize   = TypographyTokens.fontSize,
                fontFamily = AppTypography.manropeFamily
            )

            Icon(
                painter            = painterResource(R.drawable.ic_dropdown_arrow),
                contentDescription = null,
                modifier           = Modifier
                    .align(Alignment.CenterEnd)
                    .size(Dimens.iconSize),
                tint               = borderColor
            )

            // The menu is declared inside the field's Box, so it opens anchored to the field. It
            // closes on an outside tap or back press through onDismissRequest.
            DropdownMenu(
                expanded          = expanded,
                onDismissRequest  = { expanded = false },
                modifier          = Modifier
                    .fillMaxWidth(0.9f)
                    .background(ColorPalette.menuBackground)
            ) {
                // An empty options list opens a menu with no items. Each item calls
                // onOptionSelected before closing, and the field shows the choice only once the
                // caller passes it back as selectedOption.
                options.forEach { option ->
                    DropdownMenuItem(
                        text     = {
                            Text(
                                text       = option,
                                color      = ColorPalette.white,
                                fontSize   = TypographyTokens.fontSize,
                                fontFamily = AppTypography.manropeFamily
                            )
                        },
                        onClick  = {
                            onOptionSelected(option)
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}
