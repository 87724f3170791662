/*
 * Drives the My Balances settings screen from stored preferences and
 * SessionState.selectedAccountId. The three boolean flags are read once, when the presenter is
 * built. Later setters write to storage but do not change those fields, so refreshSettings and the
 * branch checks keep seeing the values from construction. refreshSettings rebuilds the whole view
 * and calls the select methods, which write the position and account preference back to storage.
 */
package app.inject.transfer

import app.accounts6.MyBalancesAnalytics
import app.session4.SessionState
import app.preferences.PreferenceStore
import app.ui2.ViewPresenter

class MyBalancesSettingsPresenter(private val storage: PreferenceStore, private val myBalancesAnalytics: MyBalancesAnalytics) : ViewPresenter<MyBalancesSettingsView>() {
    /**
     * Captured at construction; setMyBalancesEnabled updates storage only, not this field.
     */
    private val isMyBalancesEnabled =
        storage.getBooleanDefaultTrue("key_is_my_balances_enabled", true)
    private val isPersonalCustomisationEnabled =
        storage.getBooleanDefaultTrue(
            "key_is_personal_account_customisation_enabled",
            true
        )
    private val isBusinessCustomisationEnabled =
        storage.getBooleanDefaultTrue(
            "key_is_business_account_customisation_enabled",
            true
        )

    fun trackSettingsOpened() {
        myBalancesAnalytics.trackEnableBottom()
    }

    fun trackSettingsClosed() {
        myBalancesAnalytics.trackDisable()
    }

    fun trackSettingsSaved() {
        myBalancesAnalytics.trackEnableTop()
    }

    /**
     * refreshSettings calls this when the stored position is "bottom", which rewrites the same
     * value.
     */
    fun selectBottomPosition() {
        storage.putString("key_my_balances_appearance_position", "bottom", true)
        showView { view.showBottomPositionView() }
    }

    /**
     * Despite the name, this stores "top" and shows the personal preference.
     */
    fun selectBottomAppearance() {
        storage.putString("key_my_balances_appearance_position", "top", true)
        showView { view.showPersonalPreference() }
    }

    fun selectBusinessAccount() {
        storage.putString("key_my_balances_account_preference", "business", true)
        showView { view.showBusinessPreferenceOnly() }
    }

    fun selectPersonalAccount() {
        storage.putString("key_my_balances_account_preference", "personal", true)
        showView { view.showPersonalPreferenceView() }
    }

    fun setMyBalancesEnabled(enabled: Boolean) {
        storage.putBoolean("key_is_my_balances_enabled",enabled, true)
    }

    /**
     * When enabling, disablePersonalCustomisation follows enablePersonalCustomisation if My
     * Balances was on at construction, so the view receives both calls in that order. When
     * disabling with business customisation also off, the calls are disableBusinessCustomisation
     * then showPersonalAccount.
     */
    fun setPersonalCustomisationEnabled(enabled: Boolean) {
        storage.putBoolean("key_is_personal_account_customisation_enabled",enabled, true)
        if (enabled) {
            showView { view.enablePersonalCustomisation() }
            if (isMyBalancesEnabled) {
                showView { view.disablePersonalCustomisation() }
            }
        } else if (!enabled) {
            showView { view.disableBusinessCustomisation() }
            if (!isBusinessCustomisationEnabled) {
                showView { view.showPersonalAccount() }
            }
        }
    }

    /**
     * Mirrors the personal setter, checking the cached personal flag in the disable branch.
     */
    fun setBusinessCustomisationEnabled(enabled: Boolean) {
        storage.putBoolean("key_is_business_account_customisation_enabled", enabled, true)
        if (enabled) {
            showView { view.showBusinessToggle() }
            if (isMyBalancesEnabled) {
                showView { view.disablePersonalCustomisation() }
            }
        } else if (!enabled) {
            showView { view.showBusinessCustomisationToggle() }
            if (!isPersonalCustomisationEnabled) {
                showView { view.showPersonalAccount() }
            }
        }
    }

    /**
     * The reset calls run first; the branches below then override them, so moving this block would
     * change what the view shows last.
     */
    fun refreshSettings() {
        showView { view.showPersonalAccountOnly() }
        showView { view.hideBusinessAccount() }
        showView { view.showMyBalancesEnabled() }
        showView { view.hideQuickActionsView() }
        showView { view.hideBusinessCustomisation() }
        showView { view.hideBottomPosition() }

        // With My Balances on, personal off and business on, this passes true; with My Balances
        // off it passes false whatever the other two flags are.
        if (isMyBalancesEnabled && (isPersonalCustomisationEnabled || isBusinessCustomisationEnabled)) {
            updateComboState(true)
        } else {
            updateComboState(false)
        }

        // Any stored value other than exactly "bottom", including null, takes the top branch and
        // stores "top".
        if (storage.getString("key_my_balances_appearance_position", true) == "bottom") {
            selectBottomPosition()
            showView { view.showBusinessAccount() }
        } else {
            selectBottomAppearance()
            showView { view.showTopPositionView() }
        }

        if (isPersonalCustomisationEnabled) {
            showView { view.enablePersonalCustomisation() }
        } else {
            showView { view.disableBusinessCustomisation() }
        }

        if (isBusinessCustomisationEnabled) {
            showView { view.showBusinessToggle() }
        } else {
            showView { view.showBusinessCustomisationToggle() }
        }

        if (SessionState.selectedAccountId != "COMBO") {
            showView { view.hideComboOption() }
        }

        // Anything but exactly "personal" falls to the business branch, which stores "business".
        if (storage.getString("key_my_balances_account_preference", true) == "personal") {
            selectPersonalAccount()
            showView { view.hidePersonalAccount() }
        } else {
            selectBusinessAccount()
            showView { view.showBusinessPreferenceView() }
        }
    }

    fun updateComboState(enabled: Boolean) {
        if (enabled) {
            showView { view.disablePersonalCustomisation() }
            if (SessionState.selectedAccountId != "COMBO") {
                showView { view.showBusinessAccountOnly() }
            }
            val selectedAccountId = SessionState.selectedAccountId
            if (selectedAccountId.equals(
                    "BUSINESS",
                    true
                )
                || selectedAccountId.equals(
                    "RETAIL",
                    true
                )
            ) {
                showView { view.showComboAccountsView() }
            } else if (selectedAccountId.equals("COMBO", true)) {
                showView { view.showComboAccountOnly() }
            }
        } else if (!enabled) {
            trackSettingsClosed()
            showView { view.showPersonalAccount() }
        }
    }

    fun updateVisibility(
        isMyBalancesEnabled: Boolean,
        isComboUser: Boolean,
        hasPersonalAccount: Boolean,
        hasBusinessAccount: Boolean
    ) {
        // The notice shows when enabled and either the user is not combo or has no accounts. For
        // example, enabled with a combo user who has a personal account leads to hideMyBalances.
        if (isMyBalancesEnabled && (!isComboUser || (!hasPersonalAccount && !hasBusinessAccount))) {
            showView { view.showMyBalancesNotice() }
        } else {
            showView { view.hideMyBalances() }
        }

        // Having no accounts of either type turns the stored My Balances flag off.
        if (!hasPersonalAccount && !hasBusinessAccount) {
            setMyBalancesEnabled(false)
        }
    }

    /**
     * For COMBO, only "RETAIL" and "BUSINESS" act; any other value, or null, does nothing. For
     * every other selection, My Balances is switched off and the disabled combo state is applied.
     */
    fun onAccountTypeChanged(accountType: String?) {
        if (SessionState.selectedAccountId == "COMBO") {
            when (accountType) {
                "RETAIL" -> {
                    setPersonalCustomisationEnabled(false)
                }
                "BUSINESS" -> {
                    setBusinessCustomisationEnabled(false)
                }
            }
        } else {
            setMyBalancesEnabled(false)
            updateComboState(false)
        }
    }
}
