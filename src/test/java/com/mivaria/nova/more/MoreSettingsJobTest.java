/*
 * Runs the More graph inside GraphHostActivity against a BankServer started once per class from
 * the bank-data resource, with providers started before each test. One test walks from More
 * through contact us, theme and sound settings, then builds a second activity to see the light
 * theme still checked. The other opens the household page, sends its survey link through the web
 * view client, fires ZalbetiaManager's form listener and expects the thank-you dialog. shown,
 * waitFor and idle together poll the main looper until the expected fragment is the host's resumed
 * primary navigation fragment.
 */
package com.mivaria.nova.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivaria.banking.R;
import com.mivaria.nova.more.household.HouseholdFragment;
import com.mivaria.nova.more.soundhaptics.SoundsAndHapticsSettingsFragment;
import com.mivaria.nova.more.theme.ThemeSettingsFragment;
import com.mivaria.nova.search.SearchAndHelpFragment;

import java.io.InputStream;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.contacts.support.ZalbetiaManager;
import app.dialog.SurveyThankYouDialog;
import app.navigation3.FlowFragment;
import app.navigator.destination.NavigationTarget;
import app.ui3.AppSettings;
import bank.BankServer;
import start.AndroidHost;
import start.AndroidKeyStoreStandIn;
import start.GraphHostActivity;

/**
 * The More tab and the settings it leads to, in the tab's graph: the tab shows its entries, contact
 * us loads the help centre's page, and a theme or sound chosen is kept for the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsJobTest {

    @BeforeClass
    public static void startBank() throws Exception {
        // Installed before the bank starts and before any activity is built in either test.
        AndroidKeyStoreStandIn.install();
        // try-with-resources closes the stream once BankServer.start has returned.
        try (InputStream data = MoreSettingsJobTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Before
    public void startApp() throws Exception {
        // Runs before each test, since both tests build new activities.
        AndroidHost.startProviders();
    }

    @Test
    public void moreTabLeadsToContactUsAndKeepsTheThemeAndSoundChosen() {
        // The graph's resource id travels as the "graph" extra, and setup() takes the activity
        // through create, start and resume.
        GraphHostActivity activity = Robolectric.buildActivity(GraphHostActivity.class,
                new Intent().putExtra("graph", R.xml.more_graph)).setup().get();
        MoreFragment more = waitFor(() -> shown(activity, MoreFragment.class));
        assertTrue(text(more, R.ViewIds.more_app_version_text).contains("2305.0.0"));
        ViewGroup spinner = more.requireView().findViewById(R.ViewIds.content_blocking_spinner);
        // The spinner's first child being GONE means no blocking spinner covers the tab.
        assertEquals(View.GONE, spinner.getChildAt(0).getVisibility());

        more.requireView().findViewById(R.ViewIds.more_contact_us_container).performClick();
        SearchAndHelpFragment help = waitFor(() -> shown(activity, SearchAndHelpFragment.class));
        WebView page = help.requireView().findViewById(R.id.search_and_help_webview);
        // waitFor keeps polling while the shadow's last loaded URL is still null.
        assertEquals("https://localhost:48631/help-centre/auth/contact-us", waitFor(() -> shadowOf(page).getLastLoadedUrl()));

        ((FlowFragment) help).navigate(NavigationTarget.THEME_SETTINGS);
        ThemeSettingsFragment theme = waitFor(() -> shown(activity, ThemeSettingsFragment.class));
        theme.requireView().findViewById(R.ViewIds.light_theme_radio_button).performClick();
        // Idling runs the work the click posted before the next screen is requested.
        idle();
        ((FlowFragment) shown(activity, ThemeSettingsFragment.class)).navigate(NavigationTarget.SOUND_HAPTICS_SETTINGS);
        SoundsAndHapticsSettingsFragment sounds = waitFor(() -> shown(activity, SoundsAndHapticsSettingsFragment.class));
        CompoundButton haptics = sounds.requireView().findViewById(R.ViewIds.sound_and_haptic_haptics_switch);
        // Reading the current value first lets the check hold whichever way the switch starts.
        boolean before = new AppSettings(RuntimeEnvironment.getApplication()).isHapticsEnabled();
        haptics.performClick();
        idle();
        assertEquals(!before, new AppSettings(RuntimeEnvironment.getApplication()).isHapticsEnabled());

        // A fresh activity rebuilds the screens, so a checked light radio button can only come
        // from the kept setting.
        GraphHostActivity again = Robolectric.buildActivity(GraphHostActivity.class,
                new Intent().putExtra("graph", R.xml.more_graph)).setup().get();
        ((FlowFragment) waitFor(() -> shown(again, MoreFragment.class))).navigate(NavigationTarget.THEME_SETTINGS);
        ThemeSettingsFragment themeAgain = waitFor(() -> shown(again, ThemeSettingsFragment.class));
        assertTrue(((CompoundButton) themeAgain.requireView().findViewById(R.ViewIds.light_theme_radio_button)).isChecked());
    }

    /**
     * The household survey page loads its address at the bank, its survey link hands the survey to
     * ZalbetiaManager, and the form sent (the survey SDK calls the manager's form listener) thanks the
     * customer.
     */
    @Test
    public void householdSurveyLinkGoesThroughTheSurveyManagerAndThanksTheCustomer() {
        GraphHostActivity activity = Robolectric.buildActivity(GraphHostActivity.class,
                new Intent().putExtra("graph", R.xml.more_graph)).setup().get();
        ((FlowFragment) waitFor(() -> shown(activity, MoreFragment.class))).navigate(NavigationTarget.HOUSEHOLD);
        HouseholdFragment household = waitFor(() -> shown(activity, HouseholdFragment.class));
        WebView page = household.requireView().findViewById(R.ViewIds.base_webview);
        assertEquals("https://localhost:48631/household-external/", waitFor(() -> shadowOf(page).getLastLoadedUrl()));

        // The boolean result is ignored; the call only makes the client handle the survey link.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "exampleapp://nova/survey");
        // The listener is invoked directly, in place of the survey SDK sending the form.
        ZalbetiaManager.getInstance().getFormListener().invoke();
        idle();
        // The dialog is looked up by its tag in the fragment manager that holds the household
        // fragment.
        assertTrue(household.getParentFragmentManager().findFragmentByTag("SurveyThankYouDialog") instanceof SurveyThankYouDialog);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(GraphHostActivity activity, Class<T> type) {
        Fragment top = activity.host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Both the type and the resumed state must match, so a fragment still starting yields null
        // and waitFor polls again.
        return type.isInstance(top) && top.isResumed() ? (T) top : null;
    }

    private static <T> T waitFor(Supplier<T> found) {
        // 500 rounds with a 10 ms sleep each give at least about five seconds before giving up.
        for (int i = 0; i < 500; i++) {
            idle();
            T value = found.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError so the test fails instead of the loop
                // going on.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not shown in time");
    }

    private static void idle() {
        // Runs every task already queued on the main looper, which lets clicks, navigation and
        // loads take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
