/*
 * Builds the screens' Material TopAppBar through three public entry points that all hand off to
 * one private builder, which supplies defaults for anything a caller leaves out. The builder takes
 * its background colour from the theme and fills three slots: a centred H5 title, an optional
 * navigation IconButton and an action IconButton. A hidden navigation icon is dropped as a null
 * slot. The action slot is always composed and only turned transparent, so its width is still
 * reserved. A separate FeatureFlags extension chooses between the alternate and standard
 * navigation drawables.
 */
package app.ui.layout

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.config3.FeatureFlags
import app.di.resources.Drawables
import app.di.resources.ResIds
import app.theme.cardBackgroundColor
import compose.item.TextItem
import ui.compose.TextType

/**
 * Title-only bar: the navigation icon is hidden, actions keep their hidden default, and both
 * clicks fall back to the no-op objects.
 */
@Composable
fun NovaTopAppBar(title: String) {
    buildTopAppBar(showNavigationIcon = false, title = title)
}

/**
 * Shows the navigation icon with the default drawable and description; showActions alone decides
 * whether the action button is visible.
 */
@Composable
fun NovaTopAppBar(
    title: String,
    onNavigationButtonClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    showActions: Boolean,
) {
    buildTopAppBar(
        onNavigationButtonClick = onNavigationButtonClick,
        title = title,
        showActions = showActions,
        onActionButtonClick = onActionButtonClick,
    )

}

/**
 * The screen scaffold's bar: the action slot always shows; the close button takes the navigation
 * slot only when asked for.
 */
@Composable
fun NovaTopAppBarWithActions(
    title: String,
    onActionClick: () -> Unit,
    onDismissClick: () -> Unit,
    showCloseButton: Boolean,
) {
    // Passes showActions = true, so the action alpha here is always 1.
    buildTopAppBar(
        showNavigationIcon = showCloseButton,
        navigationIconRes = Drawables.ic_close,
        onNavigationButtonClick = onDismissClick,
        title = title,
        showActions = true,
        onActionButtonClick = onActionClick,
    )
}

/**
 * Defaults are evaluated on each call, and navigationContentDescription reads a string resource,
 * so this must run inside composition.
 */
@Composable
private fun buildTopAppBar(
    showNavigationIcon: Boolean = true,
    @DrawableRes
    navigationIconRes: Int = Drawables.defaultNavigationIcon,
    navigationContentDescription: String = stringResource(ResIds.navigationContentDescription),
    onNavigationButtonClick: () -> Unit = NoOpNavigationAction,
    title: String = "",
    showActions: Boolean = false,
    onActionButtonClick: () -> Unit = NoOpActionClick,
) {
    val backgroundColor = MaterialTheme.colors.cardBackgroundColor
    val elevation = PaymentService.topAppBarElevation()

    TopAppBar(
        title = createTitleComposable(title),
        navigationIcon = getNavigationIconComposable(showNavigationIcon, navigationIconRes, navigationContentDescription, onNavigationButtonClick),
        actions = createActions(showActions, onActionButtonClick),
        backgroundColor = backgroundColor,
        elevation = elevation,
    )

}

/**
 * Returns the navigation icon drawable that matches the feature flag state.
 */
@VisibleForTesting
@DrawableRes
fun FeatureFlags.getNavigationIcon() =
    if (this.isAlternateNavigationIconEnabled()) Drawables.alternateNavigationIcon
    else Drawables.standardNavigationIcon

@Composable
private fun getNavigationIconComposable(
    showNavigationIcon: Boolean,
    @DrawableRes
    navigationIconRes: Int,
    navigationContentDescription: String,
    onNavigationButtonClick: () -> Unit
) = when {
    // Returning null instead of an empty lambda lets TopAppBar leave out the navigation slot.
    !showNavigationIcon -> null
    else -> (@Composable {
        // Uses the same iconSlotWidth as the action box, so both sides of the title reserve equal
        // width.
        Box(
            modifier = Modifier.width(PaymentService.iconSlotWidth()),
            contentAlignment = Alignment.TopStart
        ) {
            IconButton(onClick = onNavigationButtonClick) {
                Icon(
                    painter = painterResource(id = navigationIconRes),
                    contentDescription = navigationContentDescription
                )
            }
        }
    })
}

/**
 * The title fills the row width and centres its text, so it sits between the two side slots.
 */
private fun createTitleComposable(title: String): @Composable () -> Unit = {
    TextItem(
        text = title,
        style = TextType.H5,
        textAlign = TextAlign.Center
    ).toCompose(modifier = Modifier.fillMaxWidth())
}

/**
 * With showActions false the alpha is 0: the button is invisible but its box still takes
 * iconSlotWidth.
 */
private fun createActions(
    showActions: Boolean,
    onActionButtonClick: () -> Unit,
): @Composable RowScope.() -> Unit = {
    val alpha = if (showActions) 1f else 0f
    Box(
        modifier = Modifier
            .alpha(alpha)
            .width(PaymentService.iconSlotWidth()),
        contentAlignment = Alignment.TopStart
    ) {
        // Overrides the medium content alpha that Material's TopAppBar gives its actions row, so a
        // visible icon draws at full strength.
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.high
        ) {
            // Aligned to the box's end edge; the icon content comes from TopAppBarSingletons.
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onActionButtonClick,
                content = TopAppBarSingletons.actionIconContent()
            )
        }
    }
}
