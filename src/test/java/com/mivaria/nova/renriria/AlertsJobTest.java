/*
 * Drives the alerts sign-up on Robolectric against a BankServer started once for the class from
 * bank-data.json. The test reads and edits the server's alerts record directly. It signs in
 * through PreAuthActivity, hosts the more graph in a GraphHostActivity, and walks from profile
 * settings to the get-started form. An invalid email leaves the subscription ELIGIBLE, and a valid
 * one makes it ACTIVE with EMAIL and PUSH channels. It then checks the manage screen and, once the
 * record says INELIGIBLE, the ineligible page. Every step polls through waitFor until its supplier
 * returns non-null.
 */
package com.mivaria.nova.renriria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivaria.banking.R;
import com.mivaria.nova.more.MoreFragment;
import com.mivaria.nova.more.profile.ProfileSettingsFragment;
import com.mivaria.nova.temp.RenriRiaIneligibleFragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.mivaria.canvascore.inputs.PasswordInputView;
import com.mivaria.nova.login.username.MultiUserNameLoginComponent;
import com.mivaria.nova.loginV2.PreAuthActivity;

import java.io.InputStream;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation3.FlowFragment;
import app.navigator.destination.NavigationTarget;
import bank.BankServer;
import start.AndroidHost;
import start.AndroidKeyStoreStandIn;
import start.GraphHostActivity;

/**
 * Alerts from profile settings' manage notifications, against the bank stand-in's alerts profile: a
 * customer signed in with the card remembered and not yet subscribed signs up for email and app
 * notifications (a bad address is stopped on the form), both are kept at the bank and the row then
 * opens the manage screen showing them; an ineligible customer sees the ineligible page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsJobTest {

    /**
     * Static so the class-level setup can store it and the test can read and edit its data().
     */
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        AndroidKeyStoreStandIn.install();
        // The data stream is closed when the block ends, and the returned server is kept in bank.
        try (InputStream data = AlertsJobTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        // Runs once after every test in the class.
        BankServer.stop();
    }

    @Test
    public void customerSignsUpForAlertsWithAnEmailAndThenManagesThem() throws Exception {
        AndroidHost.startProviders();
        // A customer who lets the app send notifications.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Signed in with the card remembered, which app notifications ask for.
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class).setup().get();
        ((MultiUserNameLoginComponent) waitFor(() -> signIn.<View>findViewById(R.ViewIds.subsequent_sign_in_username_input))).getInputField().setText("alex.morgan");
        ((PasswordInputView) signIn.findViewById(R.ViewIds.subsequent_sign_in_password_input)).setText("Secret123");
        // Sign-in then asks whether to remember the card; tapping yes completes it.
        signIn.findViewById(R.ViewIds.subsequent_sign_in_button).performClick();
        waitFor(() -> signIn.<View>findViewById(R.ViewIds.remember_me_yes)).performClick();
        // Robolectric only records the started activity, so the test builds the next screen
        // itself.
        waitFor(() -> shadowOf(signIn).getNextStartedActivity());
        // The "graph" extra picks the navigation graph the activity hosts, here the More graph.
        GraphHostActivity activity = Robolectric.buildActivity(GraphHostActivity.class,
                new Intent().putExtra("graph", R.xml.more_graph)).setup().get();
        ((FlowFragment) waitFor(() -> shown(activity, MoreFragment.class))).navigate(NavigationTarget.PROFILE_SETTINGS);
        tap(waitFor(() -> shown(activity, ProfileSettingsFragment.class)), R.id.profile_settings_notifications_container);
        tap(waitFor(() -> shown(activity, RenriRiaFragment.class)), R.id.info_alerts_positive_button);

        RenriRiaGetStartedOrganicFragment form = waitFor(() -> shown(activity, RenriRiaGetStartedOrganicFragment.class));
        EditText email = editText(form.requireView().findViewById(R.id.get_started_email_input_component));
        // The form fills the address in later; the supplier returns null while the field is empty,
        // so waitFor keeps polling.
        assertEquals("alex.morgan@example.com", waitFor(() -> email.getText().length() > 0 ? email.getText().toString() : null));
        // An address with no domain, which the form must reject before calling the bank.
        email.setText("alex.morgan@");
        tap(form, R.ViewIds.get_started_positive_button);
        assertEquals(form.getString(R.string.add_contact_email_invalid_error),
                ((TextView) form.requireView().findViewById(R.id.input_error_text)).getText().toString());
        // The rejected submit left the subscription at the bank unchanged.
        assertEquals("ELIGIBLE", bank.data().alerts.get("subscription_status").getAsString());

        Thread.sleep(1100); // the button takes one tap a second
        email.setText("alex.morgan@example.com");
        tap(form, R.ViewIds.get_started_positive_button);
        tap(waitFor(() -> shown(activity, RenriRiaSubscriptionSuccessfulFragment.class)), R.ViewIds.info_alerts_return_to_cta);
        assertEquals("ACTIVE", bank.data().alerts.get("subscription_status").getAsString());
        // Both channels kept at the bank: the email, and app notifications with this device's push token.
        java.util.Map<String, JsonObject> channels = new java.util.HashMap<>();
        // Channels are keyed by delivery_type; a repeated type keeps the last entry.
        bank.data().alerts.getAsJsonArray("delivery_channels").forEach(c -> channels.put(c.getAsJsonObject().get("delivery_type").getAsString(), c.getAsJsonObject()));
        assertEquals("alex.morgan@example.com", channels.get("EMAIL").get("destination").getAsString());
        assertEquals("ENABLED", channels.get("PUSH").get("status").getAsString());
        // The PUSH destination must equal this device's Firebase token.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), channels.get("PUSH").get("destination").getAsString());

        // Returning from the success screen lands on profile settings; opening notifications again
        // now leads to the manage screen.
        tap(waitFor(() -> shown(activity, ProfileSettingsFragment.class)), R.id.profile_settings_notifications_container);
        // Re-opened, the manage screen shows both kept alerts.
        View manage = waitFor(() -> shown(activity, ManageRenriRiaFragment.class)).requireView();
        assertEquals("alex.morgan@example.com", ((TextView) waitFor(() -> manage.findViewById(R.id.contacts_details))).getText().toString());
        assertEquals(activity.getString(R.string.info_alerts_app_notifications_status_positive),
                ((TextView) manage.findViewById(R.id.app_notifications_status)).getText().toString());

        // The test edits the bank record directly, so the next open of notifications reads
        // INELIGIBLE.
        bank.data().alerts.addProperty("subscription_status", "INELIGIBLE");
        // Leaves the manage screen so the notifications row can be tapped again from profile
        // settings.
        activity.host.getNavController().navigateUp();
        tap(waitFor(() -> shown(activity, ProfileSettingsFragment.class)), R.id.profile_settings_notifications_container);
        waitFor(() -> shown(activity, RenriRiaIneligibleFragment.class));
    }

    /**
     * Clicks the view and drains the main looper, so the click's queued work runs before the next
     * wait.
     */
    private static void tap(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        idle();
    }

    /**
     * Depth-first search in child order that returns the first CompoundButton, or null if the tree
     * has none.
     */
    private static android.widget.CompoundButton compoundButton(View view) {
        if (view instanceof android.widget.CompoundButton) {
            return (android.widget.CompoundButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.CompoundButton found = compoundButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first search for an EditText; used to reach the text field inside the email input
     * component.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(GraphHostActivity activity, Class<T> type) {
        // The primary navigation fragment is the current destination. Requiring it to be resumed
        // keeps a fragment that is still coming in from being returned early.
        Fragment top = activity.host.getChildFragmentManager().getPrimaryNavigationFragment();
        return type.isInstance(top) && top.isResumed() ? (T) top : null;
    }

    /**
     * Up to 500 rounds of idling and a 10 ms sleep, so roughly 5 s of sleep before failing. An
     * interrupt fails the test as well.
     */
    private static <T> T waitFor(Supplier<T> found) {
        for (int i = 0; i < 500; i++) {
            idle();
            T value = found.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not shown in time");
    }

    /**
     * Runs only queued main-looper tasks; background work is not awaited, which is why callers
     * poll through waitFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
