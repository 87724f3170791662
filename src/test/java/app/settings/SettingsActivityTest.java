/*
 * Launches the settings activity under a small test Application that builds only the core
 * component, finds the settings fragment in its container and clicks one switch preference. The
 * click must check the switch, store true under the same key in the core component's feature
 * flags, and change the summary from "false" to "true".
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.CoreComponent;
import app.core.CoreComponentFactory;
import app.core.CoreProvider;

/** The settings screen opens with its switches, and a switch turned on is saved to the app's flags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsActivityTest.CoreApp.class)
public class SettingsActivityTest {

    public static class CoreApp extends Application implements CoreProvider {
        private CoreComponent coreComponent;

        @Override
        public CoreComponent getCoreComponent() {
            // Built on first request and reused after, so the activity and the test share one
            // component.
            if (coreComponent == null) {
                // The key store class is installed before the component is built, and only once,
                // since coreComponent is set afterwards.
                start.AndroidKeyStoreStandIn.install();
                coreComponent = CoreComponentFactory.builder().create(this);
            }
            return coreComponent;
        }
    }

    @Test
    public void switchTurnedOnIsSavedToTheFlags() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs pending main-looper work so the fragment is in place before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.preference_container);
        // The key comes from resources and is used both to find the switch and to read the flag,
        // so the two always match.
        String key = activity.getString(R.string.app_resources_taps);
        SwitchPreferenceCompat taps = fragment.findPreference(key);
        CoreComponent core = ((CoreProvider) activity.getApplication()).getCoreComponent();
        assertFalse(taps.isChecked());
        assertEquals("false", taps.getSummary().toString());

        taps.performClick();

        assertTrue(taps.isChecked());
        // The default of false means this passes only if true was actually stored under the key.
        assertTrue(core.getFeatureFlags().getBoolean(key, false));
        assertEquals("true", taps.getSummary().toString());
    }
}
