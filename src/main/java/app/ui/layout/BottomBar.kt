/*
 * Draws a full-width surface in the theme's card background colour holding one text button,
 * labelled with the help-and-search string. A tap calls onSearchClick, and the bar keeps no state
 * of its own.
 */
package app.ui.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.cardBackgroundColor
import com.mivaria.banking.R

/**
 * The screen scaffold's default bottom bar: one entry to help and search.
 */
@Composable
fun BottomBar(onSearchClick: () -> Unit) {
    Surface(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.cardBackgroundColor) {
        TextButton(onClick = onSearchClick) {
            Text(text = stringResource(R.string.help_and_search_title))
        }
    }
}
