/*
 * Maps each text type to the matching style of the current Material theme's typography, so the
 * style follows whatever typography the surrounding theme supplies.
 */
package ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Returns the Material typography style matching this text type.
 */
@Composable
fun TextType.typography(): TextStyle {
    // The when is exhaustive over the enum, so adding a TextType entry without a branch here fails
    // to compile.
    return when (this) {
        TextType.BODY1 -> MaterialTheme.typography.body1
        TextType.BODY2 -> MaterialTheme.typography.body2
        TextType.H1 -> MaterialTheme.typography.h1
        TextType.H2 -> MaterialTheme.typography.h2
        TextType.H3 -> MaterialTheme.typography.h3
        TextType.H4 -> MaterialTheme.typography.h4
        TextType.H5 -> MaterialTheme.typography.h5
        TextType.H6 -> MaterialTheme.typography.h6
        TextType.CAPTION -> MaterialTheme.typography.caption
        TextType.SUBTITLE1 -> MaterialTheme.typography.subtitle1
        TextType.SUBTITLE2 -> MaterialTheme.typography.subtitle2
        TextType.BUTTON -> MaterialTheme.typography.button
        TextType.OVERLINE -> MaterialTheme.typography.overline
    }
}
