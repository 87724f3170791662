/*
 * Draws a string with the theme's button typography and a weight chosen by the UI state. Only
 * Loaded gives normal weight; Empty and every other state give bold. Defaults are the Empty state
 * (so bold), the theme textColor and start alignment.
 */
package app.ui.text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.UiState
import app.theme.textColor

@Composable
fun StyledText(text: String, modifier: Modifier = Modifier, state: UiState = UiState.Empty, color: Color = MaterialTheme.colors.textColor, textAlign: TextAlign = TextAlign.Start) {
    val textStyle = MaterialTheme.typography.button
    Text(text = text, modifier = modifier, color = color,
            fontWeight = when (state) {
                UiState.Loaded -> FontWeight.Normal
                UiState.Empty -> FontWeight.Bold
                else -> FontWeight.Bold
            },
            textAlign = textAlign, style = textStyle)
}
