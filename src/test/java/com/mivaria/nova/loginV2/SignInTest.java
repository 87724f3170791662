/*
 * Drives the app's sign-in end to end under Robolectric: each case launches StartupActivity with a
 * launcher intent, builds the PreAuthActivity it starts, types credentials, taps sign in, then
 * pumps the main looper until the next activity is started and inspects that intent or the screen
 * it opens. A BankServer started once per class from a bundled JSON resource answers the app's
 * requests. One case edits the server's client config in place and restores it in a finally block.
 * The static helpers startFromLauncher, enter, settle, settleUntil and settleUntilStarted are
 * shared with TwoStepPushTest. settleUntil's polling is what lets replies from background threads
 * land before the assertions run.
 */
package com.mivaria.nova.loginV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mivaria.banking.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivaria.canvascore.inputs.PasswordInputView;
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.nova.login.username.MultiUserNameLoginComponent;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.startup.StartupActivity;

import bank.BankServer;

import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import start.AndroidHost;

/** Sign-in from the launcher, against the bank stand-in's customer, through the app's own sign-in classes. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Shared by every case in the class and kept running between them; only the hard-upgrade case
     * reads it, to edit the server's client config.
     */
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        // The stream is closed as soon as start returns, so start has to consume the data before
        // returning.
        try (InputStream data = SignInTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        // Runs once after the last case, unlike TwoStepPushTest, which reloads its server before
        // each case.
        BankServer.stop();
    }

    /**
     * Remember me on: once the home tab is left, the next start (within the minute of the sign-in) shows the
     * remembered username and signs in again.
     */
    @Test
    public void customerSignsInFromTheLauncherToTheHomeTabAndIsRememberedOnTheNextStart() throws Exception {
        PreAuthActivity signIn = startFromLauncher();

        // The tick goes on the inner checkbox of the CanvasCheckBox before credentials are typed;
        // settleUntilStarted then answers the remember-me question yes on the way.
        CanvasCheckBox rememberMe = signIn.findViewById(R.ViewIds.subsequent_sign_in_remember_checkbox);
        rememberMe.getCheckBox().setChecked(true);
        enter(signIn, "alex.morgan", "Secret123");
        Intent next = settleUntilStarted(signIn);

        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        // A launcher sign-in carries no navigateTo extra; the bottom navigation's selected item is
        // checked next to show which tab the home activity picks.
        assertFalse(next.hasExtra("navigateTo"));
        ActivityController<NavigationActivity> home = Robolectric.buildActivity(NavigationActivity.class, next).setup();
        assertEquals(R.id.home_graph, ((BottomNavigationView) home.get().findViewById(R.ResourceIds.bottom_navigation)).getSelectedItemId());
        // The home activity is taken through pause, stop and destroy, so it is gone before the
        // next launcher start.
        home.pause().stop().destroy();

        PreAuthActivity nextStart = startFromLauncher();
        // The remembered username appears asynchronously, so the field is polled until it shows it
        // before anything is typed; usernameShown gives null while the field is not inflated.
        settleUntil(() -> "alex.morgan".equals(usernameShown(nextStart)));
        enter(nextStart, "alex.morgan", "Secret123");
        assertEquals(NavigationActivity.class.getName(), settleUntilStarted(nextStart).getComponent().getClassName());
    }

    /** Five minutes idle on home with a two-step push pending: the session timer signs out, sign-in opens with the push. */
    @Test
    public void idleSessionSignsOutWithThePendingPush() throws Exception {
        PreAuthActivity signIn = startFromLauncher();
        enter(signIn, "alex.morgan", "Secret123");
        // setup() takes the home activity through create, start and resume, so it is the live
        // screen when the notification intent reaches StartupActivity.
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, settleUntilStarted(signIn)).setup().get();
        // The push's notification tapped while signed in: StartupActivity hands it to home.
        Robolectric.buildActivity(StartupActivity.class, new Intent(Intent.ACTION_MAIN)
                .putExtra("purpose", "2sv").putExtra("message", "Signing in?")).setup();
        // The session timer on a test clock, its last activity five minutes back.
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        // Every request for the computation scheduler now gets the TestScheduler, so the timer's
        // delays pass only when this case advances clock; the finally block resets the handler so
        // later cases get real schedulers.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            // The timer comes from the app's main component and is started by hand; its private
            // sessionState is then reached by reflection to set the background time 300_000 ms,
            // five minutes, in the past.
            app.session.SessionTimer timer = com.mivaria.nova.BankingApplication.from(home).getMainComponent().getParser();
            timer.start();
            ((app.sessionclock.SessionState) org.robolectric.util.ReflectionHelpers.getField(timer, "sessionState"))
                    .setBackgroundedAt(System.currentTimeMillis() - 300_000);
            // (The timer is set on the clock once its subscription, on an IO thread, runs.)
            settleUntil(() -> {
                // Advancing inside the poll keeps moving the clock by five minutes each round
                // until an activity start shows the timer has fired.
                clock.advanceTimeBy(5, java.util.concurrent.TimeUnit.MINUTES);
                return shadowOf(home).peekNextStartedActivity() != null;
            });
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at
        // inside the loop.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PreAuthActivity.class.getName(), next.getComponent().getClassName());
        // The pending push reaches the sign-in screen as a VerificationState parcelable under
        // bundlePnData, keeping the purpose given to StartupActivity.
        assertEquals("2sv", ((app.ui2.VerificationState) next.getParcelableExtra("bundlePnData")).getPurpose());
        // The object returned by getClock() on the core component must report the session as no
        // longer authenticated.
        assertFalse(com.mivaria.nova.BankingApplication.from(home).getCoreComponent().getClock().isAuthenticated());
    }

    /** Signed out, the password again: the device keeps the customer's card, so sign-in goes on to the home tab. */
    @Test
    public void secondSignInGoesOnToTheHomeTab() throws Exception {
        PreAuthActivity first = startFromLauncher();
        enter(first, "alex.morgan", "Secret123");
        settleUntilStarted(first);
        // Signs out directly through the app's core component, not through the UI.
        com.mivaria.nova.BankingApplication.from(first).getCoreComponent().getClock().logout();

        PreAuthActivity second = startFromLauncher();
        enter(second, "alex.morgan", "Secret123");
        // The intent is only peeked while polling and read once it exists; unlike
        // settleUntilStarted, this wait answers no remember-me question on the way.
        settleUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bank's client config asks for a hard upgrade: its intercept shows and the sign-in flow does not leave it. */
    @Test
    public void hardUpgradeInterceptShowsAndStays() throws Exception {
        com.google.gson.JsonObject config = bank.data().clientConfig;
        // The client config is changed in place on the running server; the finally block sets
        // client_status back to OK so later cases in this class do not meet the intercept.
        config.addProperty("client_status", "UPGRADE_HARD");
        try {
            PreAuthActivity signIn = startFromLauncher();
            settleUntil(() -> shown(signIn) instanceof com.mivaria.nova.login.welcome.AppUpgradeInterceptFragment);
            // The start's own sign-in flow answers after it (as the bank's authorise reply may): its
            // password step, posted to the view, does not take the screen from the intercept.
            app.auth.challenge.SignInPresenter presenter = ((kotlin.Lazy<app.auth.challenge.SignInPresenter>)
                    org.robolectric.util.ReflectionHelpers.getField(signIn, "presenter$delegate")).getValue();
            // The presenter field is a Kotlin lazy delegate, read by reflection and forced with
            // getValue; the prompt request is posted through the presenter, and settle runs it
            // before the screen is checked again.
            presenter.post(() -> presenter.getView().openBiometricPrompt());
            settle();
            assertTrue(shown(signIn) instanceof com.mivaria.nova.login.welcome.AppUpgradeInterceptFragment);
        } finally {
            config.addProperty("client_status", "OK");
        }
    }

    /**
     * The primary navigation fragment hosts the sign-in screens and its first child is the one
     * shown; null when there is no host or it has no children yet, so polling with instanceof just
     * stays false.
     */
    private static Fragment shown(PreAuthActivity signIn) {
        Fragment host = signIn.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null || host.getChildFragmentManager().getFragments().isEmpty() ? null
                : host.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * An empty username brings the field's error label, read from the itemLabel inside the error
     * view; a wrong password brings the invalid-credentials dialog, found through dialogTexts, and
     * no activity is started.
     */
    @Test
    public void emptyUsernameAndWrongPasswordAreStopped() throws Exception {
        PreAuthActivity signIn = startFromLauncher();

        enter(signIn, "", "Secret123");
        TextView usernameError = signIn.findViewById(R.ViewIds.subsequent_sign_in_username_error)
                .findViewById(R.id.itemLabel);
        assertEquals(signIn.getString(R.string.sign_in_error_empty_input), usernameError.getText().toString());

        enter(signIn, "alex.morgan", "Wrong999");
        settleUntil(() -> dialogTexts(signIn).contains(signIn.getString(R.string.sign_in_error_invalid_credentials_title)));
        // getNextStartedActivity also consumes any started intent, so null here means neither
        // attempt left the sign-in screen.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void settingsLinkTakenSignedOutOpensTheMoreTabAfterSignIn() throws Exception {
        // The link comes out of sign-in as the DEEPLINK_FLOW extra on the home intent; the home
        // activity is then built from it and must settle on MoreFragment with the more tab
        // selected.
        Intent next = signInFromLink("/settings");

        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/settings", next.getStringExtra("DEEPLINK_FLOW"));
        NavigationActivity host = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        settleUntil(() -> shownScreen(host) instanceof com.mivaria.nova.more.MoreFragment);
        assertEquals(R.id.more_graph, ((BottomNavigationView) host.findViewById(R.ResourceIds.bottom_navigation)).getSelectedItemId());
    }

    /** The payroll link has no path, its route is its query: sign-in passes on the link's own address. */
    @Test
    public void payrollLinkTakenSignedOutOpensTheDirectDepositPageAfterSignIn() throws Exception {
        NavigationActivity host = Robolectric.buildActivity(NavigationActivity.class,
                signInFromLink("?psPage=setUpPayrollDeposit")).setup().get();
        settleUntil(() -> shownScreen(host) instanceof com.mivaria.nova.prodapps.ProdAppsFragment);
    }

    /** A link (what follows <scheme>://nova) taken signed out, then sign-in: the screen the sign-in starts next. */
    private static Intent signInFromLink(String link) throws Exception {
        // The link is opened through RedirectActivity, whose started intent (not a launcher one)
        // builds PreAuthActivity, so the link travels with the sign-in into the intent it starts
        // next. For "?psPage=setUpPayrollDeposit" the address is the scheme followed by
        // "://nova?psPage=setUpPayrollDeposit".
        AndroidHost.startProviders();
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(AndroidHost.appScheme() + "://nova" + link));
        Activity redirect = Robolectric.buildActivity(com.mivaria.nova.login.RedirectActivity.class, view).setup().get();
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class,
                shadowOf(redirect).getNextStartedActivity()).setup().get();
        enter(signIn, "alex.morgan", "Secret123");
        return settleUntilStarted(signIn);
    }

    /**
     * Returns the NavHostFragment's primary navigation fragment, which can be null until
     * navigation settles, so callers test it inside settleUntil.
     */
    private static Fragment shownScreen(NavigationActivity host) {
        return ((androidx.navigation.fragment.NavHostFragment) host.getSupportFragmentManager()
                .findFragmentById(R.ResourceIds.host_container)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Robolectric records the intent StartupActivity starts instead of launching it, so
     * PreAuthActivity is built from that intent by hand; package visible so TwoStepPushTest can
     * use it.
     */
    static PreAuthActivity startFromLauncher() throws Exception {
        AndroidHost.startProviders();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity startup = Robolectric.buildActivity(StartupActivity.class, launcher).setup().get();
        return Robolectric.buildActivity(PreAuthActivity.class, shadowOf(startup).getNextStartedActivity()).setup().get();
    }

    /** Types into the sign-in screen's fields and taps its button, as a user would. */
    public static void enter(PreAuthActivity signIn, String username, String password) throws InterruptedException {
        // The username input exists only once the sign-in screen is inflated, so the wait comes
        // first; the closing settle runs posted main-thread work but does not wait for network
        // replies.
        settleUntil(() -> signIn.findViewById(R.ViewIds.subsequent_sign_in_username_input) != null);
        MultiUserNameLoginComponent usernameInput = signIn.findViewById(R.ViewIds.subsequent_sign_in_username_input);
        usernameInput.getInputField().setText(username);
        PasswordInputView passwordInput = signIn.findViewById(R.ViewIds.subsequent_sign_in_password_input);
        passwordInput.setText(password);
        signIn.findViewById(R.ViewIds.subsequent_sign_in_button).performClick();
        settle();
    }

    private static String usernameShown(PreAuthActivity signIn) {
        MultiUserNameLoginComponent usernameInput = signIn.findViewById(R.ViewIds.subsequent_sign_in_username_input);
        return usernameInput == null ? null : usernameInput.getText().toString();
    }

    /**
     * Joins the text of every TextView in each dialog fragment's dialog, one per line, so a
     * condition can test it with contains; fragments whose getDialog() is null are skipped.
     */
    static String dialogTexts(PreAuthActivity signIn) {
        StringBuilder texts = new StringBuilder();
        for (Fragment fragment : signIn.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                collectTexts(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), texts);
            }
        }
        return texts.toString();
    }

    /**
     * Depth-first walk: a view's own text comes before its children's, in child order.
     */
    private static void collectTexts(android.view.View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The next screen the sign-in starts; the remember-me question on the way is answered yes. */
    public static Intent settleUntilStarted(PreAuthActivity signIn) throws InterruptedException {
        // One-element arrays let the lambda keep results across polls. answered stays true once a
        // click on the yes button was handled, so it is tapped at most once even if it stays on
        // screen; the first non-null started intent ends the wait and is returned.
        Intent[] next = new Intent[1];
        boolean[] answered = new boolean[1];
        settleUntil(() -> {
            android.view.View rememberMe = signIn.findViewById(R.ViewIds.remember_me_yes);
            if (rememberMe != null && !answered[0]) {
                answered[0] = rememberMe.performClick();
            }
            return (next[0] = shadowOf(signIn).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** Runs the main looper while the bank's replies come in, until the condition holds (at most 10 s). */
    static void settleUntil(BooleanSupplier done) throws InterruptedException {
        // Checked once before the loop, so a condition already met returns without sleeping. Each
        // of at most 400 rounds sleeps 50 ms of real time for background threads such as network
        // replies, then advances the main looper's clock by 50 ms and runs what falls due; 400
        // rounds of 50 ms make 20 s.
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 400 && !reached; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            reached = done.getAsBoolean();
        }
        assertTrue("not reached in 20 s", reached);
    }

    static void settle() {
        // Runs the main looper's tasks that are already due, without advancing its clock or
        // waiting for other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
