package app.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;

import app.mfa.AccountsNavDirections;
import app.navigator.destination.NavigationTarget;
import com.mivaria.banking.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The post-sign-in graph NavigationActivity inflates holds every screen a NavigationTarget names. */
@RunWith(RobolectricTestRunner.class)
public class NavigationGraphTest {

    private final NavGraph graph = inflate();

    private static NavGraph inflate() {
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator("fragment", new Navigator<NavDestination>() {
            @Override
            public NavDestination createDestination() {
                return new NavDestination("fragment");
            }
        });
        return new NavInflater(RuntimeEnvironment.getApplication(), provider).inflate(R.xml.navigation_graph);
    }

    /** The tab graph holding the destination, or null. */
    private NavGraph tabOf(int destinationId) {
        for (NavDestination tab : graph) {
            if (tab instanceof NavGraph && ((NavGraph) tab).findNode(destinationId) != null) {
                return (NavGraph) tab;
            }
        }
        return null;
    }

    private void assertLeadsTo(NavGraph from, NavDirections directions, int destinationId) {
        NavAction action = from.getAction(directions.getActionId());
        assertNotNull(directions.toString(), action);
        assertEquals(directions.toString(), destinationId, action.getDestinationId());
    }

    @Test
    public void rootIsWhereRootTargetsPopTo() {
        assertEquals(R.ResourceIds.navigation_target_root, graph.getId());
        assertEquals(R.id.home_graph, graph.getStartDestinationId());
    }

    @Test
    public void everyMappedTargetHasItsScreenAndTopLevelIdsAreTabStarts() {
        int mapped = 0;
        for (NavigationTarget target : NavigationTarget.values()) {
            assertEquals(target.name(), target.getDestinationId(), target.getActionId());
            if (target.getDestinationId() != 0) {
                assertNotNull(target.name(), tabOf(target.getDestinationId()));
                mapped++;
            }
        }
        assertEquals(21, mapped);
        Set<Integer> starts = new HashSet<>();
        for (NavDestination tab : graph) {
            starts.add(((NavGraph) tab).getStartDestinationId());
        }
        assertEquals(starts, NavigationTarget.Companion.getTopLevelDestinationIds());
        assertTrue(NavigationTarget.ROOT_HOME.isRoot());
    }

    @Test
    public void accountDirectionsReachTheirScreens() {
        NavGraph home = tabOf(R.id.dest_home);
        assertLeadsTo(home, AccountsNavDirections.AccountsNavFactory.toCustomizeAccounts("retail"), R.id.dest_customize_accounts);
        // Manage balances sits under More; the global action on the root reaches it from Home.
        assertLeadsTo(graph, AccountsNavDirections.AccountsNavFactory.toManageBalances(true), R.id.dest_manage_my_balances);
    }
}
