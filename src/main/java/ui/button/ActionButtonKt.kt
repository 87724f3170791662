/*
 * Draws a themed Material button in filled or outlined style, with a text label and an optional
 * trailing icon. ActionButton gets the border, background colours and content colour from three
 * private helpers. Each helper is keyed on the style, and the border and content colour also
 * depend on whether the button is enabled. The minimum width and height come from the extended
 * shapes theme local.
 */
package ui.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.AppDimens.dimenOne as one
import app.theme.ExtendedTheme.LocalExtendedColors
import app.theme.ExtendedTheme.LocalExtendedShapes
import app.theme.primaryButtonDisabledBorder
import app.theme.primaryButtonTextDisabled
import app.theme.AppDimens.dimenSixAlt as sixAlt
import app.theme.AppDimens.dimenXlAlt as xlAlt
import app.ui.text.StyledText

@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    contentDescription: String = "",
    style: ButtonStyle = ButtonStyle.Filled,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val border = borderStroke(enabled, style)
    val colors = buttonColors(style)

    val buttonHeight = LocalExtendedShapes.current.buttonMinHeight
    // Elevation is turned off and the padding comes from theme dimensions, so the button's look
    // depends only on the colours and border chosen above.
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(
                minWidth = LocalExtendedShapes.current.buttonMinWidth,
                minHeight = buttonHeight
            ),
        enabled = enabled,
        elevation = null,
        border = border,
        colors = colors,
        contentPadding = PaddingValues(
            horizontal = xlAlt,
            vertical = sixAlt
        )
    ) {
        StyledText(
            text = text,
            color = contentColor(enabled, style)
        )
        // When an icon is given, the weighted spacer fills the leftover width in the button's row
        // and pushes the icon to the far end from the text.
        if (icon != null) {
            Spacer(modifier = Modifier.weight(1f))
            // The icon is tinted with the same colour as the text, so both change together when
            // enabled changes.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = contentDescription,
                tint = contentColor(enabled, style)
            )
        }
    }
}

@Composable
private fun contentColor(enabled: Boolean, style: ButtonStyle): Color {
    // The disabled state takes priority over style: both styles get the same disabled text colour.
    return if (!enabled) {
        MaterialTheme.colors.primaryButtonTextDisabled
    } else {
        when (style) {
            ButtonStyle.Filled -> MaterialTheme.colors.onPrimary
            ButtonStyle.Outlined -> LocalExtendedColors.current.secondaryButtonText
        }
    }
}

@Composable
private fun buttonColors(style: ButtonStyle): ButtonColors {
    // Only the enabled background differs by style, and both styles share the same disabled
    // background. The text and icon set their own colour through contentColor.
    return when (style) {
        ButtonStyle.Filled -> {
            ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.primary,
                disabledBackgroundColor = LocalExtendedColors.current.disabled
            )
        }
        ButtonStyle.Outlined -> {
            ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                disabledBackgroundColor = LocalExtendedColors.current.disabled
            )
        }
    }
}

@Composable
private fun borderStroke(enabled: Boolean, style: ButtonStyle): BorderStroke? {
    // A disabled button always gets a border in the disabled border colour, even in the filled
    // style, which has no border when enabled.
    return if (!enabled) {
        BorderStroke(one, MaterialTheme.colors.primaryButtonDisabledBorder)
    } else {
        when (style) {
            ButtonStyle.Filled -> null
            ButtonStyle.Outlined -> BorderStroke(
                one,
                MaterialTheme.colors.primary
            )
        }
    }
}
