/*
 * Backs the presenter with a PreferenceStore proxy over an in-memory map and with a view that
 * records each section it is asked to set. After a setting changes, the test rebuilds the
 * presenter to see which sections restoreToggles shows.
 */
package app.accounts6;

import static org.junit.Assert.assertEquals;

import accounts.model.CombinedBalancesUiModel;
import analytics.AnalyticsTracker;
import app.config3.FeatureFlags;
import app.preferences.PreferenceStore;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My balances offers each section's customisation while its setting is on, a fresh install both. */
@RunWith(RobolectricTestRunner.class)
public class AccountCustomisationPresenterTest {

    private final Map<String, Object> values = new HashMap<>();
    private final PreferenceStore store = (PreferenceStore) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {PreferenceStore.class}, (proxy, method, args) -> {
                // Any put method stores its second argument under the key. Every other method
                // returns the stored value, or true for a key never written, which is how a fresh
                // install reads.
                if (method.getName().startsWith("put")) {
                    values.put((String) args[0], args[1]);
                    return null;
                }
                return values.getOrDefault(args[0], true);
            });
    private final List<String> shown = new ArrayList<>();
    private final AccountCustomisationView view = new AccountCustomisationView() {
        public void setBusinessCustomisation(boolean isPersonalEnabled, CombinedBalancesUiModel primary, CombinedBalancesUiModel secondary) {
            shown.add("business, personal " + isPersonalEnabled);
        }
        public void setPersonalCustomisation(boolean isBusinessEnabled, CombinedBalancesUiModel primary, CombinedBalancesUiModel secondary) {
            shown.add("personal, business " + isBusinessEnabled);
        }
    };

    /**
     * Each call builds a new presenter that shares the same store, so settings written between
     * calls carry over while the shown list starts empty.
     */
    private List<String> restore() {
        shown.clear();
        AccountCustomisationPresenter presenter = new AccountCustomisationPresenter(
                new MyBalancesAnalytics(new AnalyticsTracker()), new FeatureFlags() { }, store);
        presenter.attachView(view);
        presenter.restoreToggles();
        return shown;
    }

    @Test
    public void showsTheSectionsWhoseSettingIsOn() {
        assertEquals(List.of("personal, business true", "business, personal true"), restore());

        // With the personal setting off, only the business section is set, and it is told that
        // personal is disabled.
        store.putBoolean("key_is_personal_account_customisation_enabled", false, true);
        assertEquals(List.of("business, personal false"), restore());
    }
}
