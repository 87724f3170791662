/*
 * Reads two stored on/off preferences, both falling back to true, and passes each enabled section
 * to the view together with the other section's state and the selections held in
 * AccountSelectionHolder. Destroying the presenter empties that holder. The three tap handlers
 * each forward to a single analytics call.
 */
package app.accounts6

import app.config3.FeatureFlags
import app.preferences.PreferenceStore
import app.ui2.BasePresenter

class AccountCustomisationPresenter(
        private val myBalancesAnalytics: MyBalancesAnalytics,
        private val featureFlags: FeatureFlags,
        private val storage: PreferenceStore
) : BasePresenter<AccountCustomisationView>() {

    /**
     * Reads the flag on every call rather than caching it.
     */
    fun isCustomisationEnabled() = featureFlags.isMyBalancesCustomizationEnabled

    fun restoreToggles() {
        val isPersonalEnabled =
                storage.getBooleanDefaultTrue("key_is_personal_account_customisation_enabled", true)
        val isBusinessEnabled =
                storage.getBooleanDefaultTrue("key_is_business_account_customisation_enabled", true)


        // The two checks are independent, so both setters can run. For example, personal true and
        // business false calls only setPersonalCustomisation(false, primary, secondary).
        if (isPersonalEnabled) {
            runOnView {
                view.setPersonalCustomisation(
                        isBusinessEnabled,
                        AccountSelectionHolder.getPrimary(),
                        AccountSelectionHolder.getSecondary()
                )
            }
        }

        if (isBusinessEnabled) {
            runOnView {
                view.setBusinessCustomisation(
                        isPersonalEnabled,
                        AccountSelectionHolder.getPrimary(),
                        AccountSelectionHolder.getSecondary()
                )
            }
        }
    }

    /**
     * The holder is shared across the process, so selections stored elsewhere are also dropped
     * here. A later restoreToggles then passes nulls.
     */
    override fun onDestroy() {
        super.onDestroy()
        AccountSelectionHolder.clear()
    }

    fun onPersonalTapped() {
        this.myBalancesAnalytics.trackHelp()
    }

    fun onBusinessTapped() {
        this.myBalancesAnalytics.trackAccountSummary()
    }

    fun onCloseTapped() {
        this.myBalancesAnalytics.trackSettings()
    }

}
