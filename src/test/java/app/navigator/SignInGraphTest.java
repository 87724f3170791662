/*
 * Inflates the sign-in graph on its own, with no controller or activity, and checks its root id
 * and start destination. It checks that every direction built by the sign-in factories names an
 * action of the graph that leads to the expected screen. It also checks that every
 * PriviTorFlowRoute value has its action and destination there.
 */
package app.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;

import app.mfa.AuthDirections;
import app.mfa.PriviTorNavDirections;
import app.mfa.SubsequentNavDirections;
import app.navigator.destination.PriviTorFlowRoute;
import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.LoginRecoveryType;
import com.mivaria.nova.navigator.params.MfaSetupFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in graph PreAuthActivity's nav host inflates takes every direction the sign-in flow navigates with. */
@RunWith(RobolectricTestRunner.class)
public class SignInGraphTest {

    private final NavGraph graph = inflate();

    private static NavGraph inflate() {
        NavigatorProvider provider = new NavigatorProvider();
        // The graph navigator is registered so the inflater can build navigation elements; the
        // "fragment" navigator gives each fragment screen a bare NavDestination.
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator("fragment", new Navigator<NavDestination>() {
            @Override
            public NavDestination createDestination() {
                return new NavDestination("fragment");
            }
        });
        return new NavInflater(RuntimeEnvironment.getApplication(), provider).inflate(R.xml.sign_in_graph);
    }

    private void assertLeadsTo(NavDirections directions, int destinationId) {
        // getAction on the root graph finds only actions declared on the graph itself, since there
        // is no parent to search, so each direction must be a global action of the sign-in graph.
        NavAction action = graph.getAction(directions.getActionId());
        // The directions' toString names the failing direction in the message.
        assertNotNull(directions.toString(), action);
        assertEquals(directions.toString(), destinationId, action.getDestinationId());
        // Also confirms the destination id is a node the graph can find, not only an id written on
        // the action.
        assertNotNull(graph.findNode(destinationId));
    }

    @Test
    public void rootAndStartAreWhereFlowNavigatorPopsTo() {
        assertEquals(R.ResourceIds.default_root, graph.getId());
        assertEquals(R.id.destSubsequent, graph.getStartDestinationId());
    }

    @Test
    public void everyDirectionOfTheSignInFlowHasItsScreen() {
        // Only each direction's action id is used; the arguments passed to the factories are not
        // checked against the destination's arguments.
        assertLeadsTo(AuthDirections.DirectionsFactory.toPassword("alex.morgan"), R.id.destPassword);
        assertLeadsTo(AuthDirections.DirectionsFactory.toGeneralLockout("MARVEL_AUTH_PASSWORD_LOCKED"), R.id.destLockOut);
        assertLeadsTo(AuthDirections.DirectionsFactory.toDcv("token"), R.id.destAgeAttestation);
        assertLeadsTo(AuthDirections.DirectionsFactory.toAkyceHardStop("token", "code"), R.id.destAKYCEHardStop);
        assertLeadsTo(AuthDirections.DirectionsFactory.toAppUpgrade(true, false), R.id.destAppUpgrade);
        assertLeadsTo(AuthDirections.DirectionsFactory.toPasswordRecovery("alex.morgan", "token"), R.id.passwordRecoveryIntercept);
        assertLeadsTo(AuthDirections.DirectionsFactory.toLoginRecovery(LoginRecoveryType.PASSWORD_RECOVERY, null, null), R.id.destWebLoginRecovery);
        assertLeadsTo(AuthDirections.DirectionsFactory.toCvv(false), R.id.destCvv);
        assertLeadsTo(AuthDirections.DirectionsFactory.toCvvSuccessful(false), R.id.destCvvSuccess);
        assertLeadsTo(AuthDirections.DirectionsFactory.toNewCardNumber(false), R.id.destNewCard);
        assertLeadsTo(AuthDirections.DirectionsFactory.toMfaLanding("token", MfaSetupFlow.MFA_SETUP), R.id.destMFALanding);
        assertLeadsTo(AuthDirections.DirectionsFactory.toMfaSelection("token", "[]", MfaSetupFlow.MFA_SETUP), R.id.destMfaTwoFactorSelection);
        assertLeadsTo(AuthDirections.DirectionsFactory.toPriviTorFullPageError("title", "message", "code"), R.id.destPriviTorFullPageError);
        assertLeadsTo(AuthDirections.DirectionsFactory.toPriviTorScreenLockIntercept("login"), R.id.destPriviTorDeviceUnsecuredIntercept);
        assertLeadsTo(AuthDirections.DirectionsFactory.toFallbackWebView("http://localhost/"), R.id.destFallbackWebFaq);
        // Directions from the other factories are checked the same way against this one graph.
        assertLeadsTo(SubsequentNavDirections.SubsequentNavFactory.toSubsequent(true), R.id.destSubsequent);
        assertLeadsTo(PriviTorNavDirections.PriviTorNavFactory.toPriviTorVerification("{}"), R.id.destPriviTorVerification);
    }

    @Test
    public void everyFlowRouteHasItsActionAndTheScreenItPopsBackTo() {
        // All enum values are looped over, so a route added to PriviTorFlowRoute fails here until
        // the graph has both its action and its destination.
        for (PriviTorFlowRoute route : PriviTorFlowRoute.values()) {
            assertNotNull(route.name(), graph.getAction(route.getActionId()));
            assertNotNull(route.name(), graph.findNode(route.getDestinationId()));
        }
    }
}
