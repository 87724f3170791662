/*
 * Holds top app bar composables as object fields that are reused on each call. The icon lambda
 * reads the context's core component during composition to pick the navigation icon's drawable id,
 * and takes its description from ResIds. Two more lambdas draw a bar titled "Home".
 */
package app.ui.layout

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.core.applicationCoreComponent
import app.di.resources.ResIds

internal object TopAppBarSingletons {
    /** The action slot draws the navigation icon the flags choose. */
    internal fun actionIconContent() = topAppBarIconLambda1

    /**
     * The drawable id is looked up on every composition of this lambda rather than cached here.
     */
    internal val topAppBarIconLambda1 = @Composable {
        val context = LocalContext.current
        Icon(
            painter = painterResource(
                id = context.applicationCoreComponent.featureResolver.getNavigationIcon(),
            ),
            contentDescription = stringResource(
                id = ResIds.navigationIconDescription,
            ),
        )
    }
    /**
     * Passes the title by name, while topAppBarHomeLambda3 passes it by position, so both draw the
     * same bar.
     */
    internal val toAppBarHomeLambda2 = @Composable {
        NovaTopAppBar(
            title = "Home",
        )
    }

    internal val topAppBarHomeLambda3 = @Composable {
        NovaTopAppBar("Home")
    }
}
