/*
 * Builds a themed screen scaffold with a top bar, a replaceable bottom bar, an optional snackbar
 * and a lazy list of ComposeItem entries. NovaScreen checks the items, sets up the Scaffold and
 * hands its inner padding to RenderContent. One SnackbarHostState is shared between the Scaffold's
 * snackbar slot and AddSnackBar, which shows a snackbar whenever the SnackBarInfo counter emits a
 * positive value.
 */
package app.ui.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.NovaTheme
import compose.item.ComposeItem
import compose.item.FullPageErrorItem
import compose.item.stringOrResource
import snackbar.SnackBarInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
public fun NovaScreen(
    title: String? = null,
    titleRes: Int = 0,
    onActionClick: () -> Unit = {},
    dismissAction: (() -> Unit)? = null,
    loadingState: StabilityMarkers = StabilityMarkers.StabilityMarkerOne,
    items: List<ComposeItem> = emptyList(),
    viewModel: SnackBarInfo? = null,
    bottomBar: @Composable () -> Unit = {
        BottomBar(onSearchClick = {})
    }
) {
    val scaffoldState = rememberScaffoldState()
    // Kept across recompositions so the SnackbarHost and AddSnackBar work on the same host.
    val snackbarHostState = remember { SnackbarHostState() }
    // A FullPageErrorItem switches RenderContent to a single full-height entry. For example, a
    // list of an error item plus one other item fails the check below with an
    // IllegalArgumentException during composition.
    val useFullPageError = items.any { it is FullPageErrorItem }

    // Assert that when used, FullPageErrorItem is the only item in the list
    require(!useFullPageError || items.size == 1) {
        "FullPageErrorItem should be the only item in the list"
    }

    NovaTheme {
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                NovaTopAppBarWithActions(
                    title = stringOrResource(title, titleRes),
                    onActionClick = { onActionClick() },
                    onDismissClick = dismissAction ?: {},
                    showCloseButton = dismissAction != null,
                )
            },
            bottomBar = bottomBar,
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState) {
                    // The slot ignores the SnackbarData it is given and draws the SnackBarInfo
                    // content instead.
                    viewModel?.Content()
                }
            }
        ) { values ->
            RenderContent(items, values, useFullPageError)
        }

        // Emitted after the Scaffold, only for StabilityMarkerTwo.
        if (loadingState == StabilityMarkers.StabilityMarkerTwo) NovaProgressIndicator()

        viewModel?.let { AddSnackBar(snackbarHostState, it) }
    }
}

@Composable
private fun AddSnackBar(
    snackbarState: SnackbarHostState,
    viewModel: SnackBarInfo
) {
    // Keyed on Unit, so the collector starts once and is not restarted if a different viewModel is
    // passed later.
    LaunchedEffect(Unit) {
        launch {
            // showSnackbar suspends until the snackbar is dismissed. collectLatest cancels that
            // wait when a new counter arrives.
            viewModel.updateCounter.collectLatest { counter ->
                if (counter > 0) {
                    // Counters of zero or below show nothing.
                    snackbarState.showSnackbar("")
                }
            }
        }
    }
}

@Composable
private fun RenderContent(
    items: List<ComposeItem>,
    values: PaddingValues,
    useFullPageError: Boolean = false
) {
    // The Scaffold padding keeps the list clear of the top and bottom bars.
    LazyColumn(modifier = Modifier.padding(values)) {
        if (useFullPageError) {
            // Render FullPageErrorItem without extra padding or spacers
            item {
                // Fills the list's viewport height.
                items.first().toCompose(Modifier.fillParentMaxHeight())
            }
        } else {
            // Render other items with standard padding and spacers
            item { Spacer(modifier = Modifier.height(15.dp)) }
            // Three items give five list entries: both spacers plus the items.
            items(items.size) { index ->
                items[index].compose()
            }
            item { Spacer(modifier = Modifier.height(100.dp)) }
        }
    }
}
