/*
 * Inflates the main navigation graph into a NavController whose fragment navigator only creates
 * bare destinations. It then drives FlowNavigator through a chain of targets and checks where each
 * one lands.
 */
package app.navigator;

import static org.junit.Assert.assertEquals;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigator;

import app.mfa.AccountsNavDirections;
import app.mfa.FlowNavigator;
import app.navigator.destination.NavigationTarget;
import com.mivaria.banking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FlowNavigator takes targets and directions to their screens in the graph NavigationActivity hosts. */
@RunWith(RobolectricTestRunner.class)
public class NavigationGraphTest {

    private final NavController controller = controller();

    private static NavController controller() {
        NavController controller = new NavController(RuntimeEnvironment.getApplication());
        // The graph's fragment destinations need a navigator named "fragment"; this one makes
        // plain NavDestination objects, so navigating changes only the back stack and attaches no
        // fragments.
        controller.getNavigatorProvider().addNavigator("fragment", new Navigator<NavDestination>() {
            @Override
            public NavDestination createDestination() {
                return new NavDestination("fragment");
            }
        });
        controller.setGraph(R.xml.navigation_graph);
        return controller;
    }

    /**
     * Navigates with the target's own transition and returns the destination reached, which the
     * next call starts from.
     */
    private int go(NavigationTarget target, NavDirections directions) {
        FlowNavigator.INSTANCE.navigate(controller, target, directions, target.getTransition());
        return controller.getCurrentDestination().getId();
    }

    /**
     * Steps run in order on one controller, so each expectation depends on the ones before it;
     * ROOT_HOME is sent while Home is still on the back stack below the two screens reached after
     * it.
     */
    @Test
    public void targetsReachTheirScreensAndARootTargetOnTheStackIsPoppedBackTo() {
        assertEquals(R.id.dest_home, controller.getCurrentDestination().getId());
        assertEquals(R.id.dest_customize_accounts, go(NavigationTarget.CUSTOMIZE_ACCOUNTS, null));
        // Manage balances sits under More; the global action on the root reaches it from Home's screens.
        assertEquals(R.id.dest_manage_my_balances,
                go(NavigationTarget.MANAGE_BALANCES, AccountsNavDirections.AccountsNavFactory.toManageBalances(true)));
        assertEquals(R.id.dest_home, go(NavigationTarget.ROOT_HOME, null));
        assertEquals(R.id.dest_transfers_home, go(NavigationTarget.MOVE_MONEY, null));
        // The web view and the feature-unavailable screen are reached by global actions from any tab.
        assertEquals(R.id.dest_fallback_web_view,
                go(NavigationTarget.FALLBACK_WEB_VIEW, app.mfa.Directions.INSTANCE.actionToFallbackWebView("https://localhost/")));
        // The zeros and the empty string fill the remaining arguments; only the destination
        // reached is checked.
        assertEquals(R.id.dest_generic_feature_unavailable, go(NavigationTarget.FEATURE_UNAVAILABLE,
                app.ui.GenericFeatureUnavailableDirections.Companion.create(0, R.string.fallback_webview_title, 0, "", 0, 0)));
    }
}
