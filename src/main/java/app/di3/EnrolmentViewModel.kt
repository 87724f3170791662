/*
 * Builds the enrolment settings items and turns item clicks into analytics events followed by
 * navigation on the view. Clicks are wired by handing method references to the section builder, so
 * each built item calls back into this presenter. The isEnrolled flag is shared state:
 * onEnrolmentToggled clears it and rebuilds the items, and enrolmentClicked reads it to choose the
 * event.
 */
package app.di3

import app.config3.FeatureFlags
import app.di.network.SmartMoneySettingsSectionBuilder
import app.insights.InsightsTracker
import app.ui2.BasePresenter
import compose.item.ComposeItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EnrolmentViewModel(
    private val createItemsUseCase: SmartMoneySettingsSectionBuilder,
    private val featureFlags: FeatureFlags,
    private val analytics: InsightsTracker
) : BasePresenter<EnrolmentView>() {

    /**
     * Starts empty, so observers see no items until loadItems or an opt-out sets a list.
     */
    private val _items: MutableStateFlow<List<ComposeItem>> = MutableStateFlow(emptyList())
    val items: StateFlow<List<ComposeItem>> = _items

    // Cleared once the user opts out; decides which analytics event enrolmentClicked sends.
    private var isEnrolled: Boolean = true

    fun loadItems() {
        _items.value = createItemsUseCase.buildSettingsSections(
            onEnrolmentClick = ::enrolmentClicked,
            onEligibleAccountsClick = ::eligibleAccountsClicked
        )
    }

    fun eligibleAccountsClicked() {
        analytics.trackEligibleAccountsSettings()
        // Navigation goes through the base presenter's dispatchAction rather than calling the view
        // directly.
        dispatchAction {
            navigateToEligibleAccounts()
        }
    }

    fun enrolmentClicked() {
        when (isEnrolled) {
            true -> analytics.trackOptedInSettings()
            else -> analytics.trackSsmSettingsOptedOut()
        }
        dispatchAction {
            navigateToEnrolment()
        }
    }

    private fun navigateToEligibleAccounts() {
        view.showEligibleAccounts()
    }

    private fun navigateToEnrolment() {
        view.showEnrolment()
    }

    private fun runManageItems() {
        view.showManageItems()
    }

    // Null when the manage-items feature is switched off.
    fun createManageItemsAction(): (() -> Unit)? {
        // The flag is read on each call, so the result reflects the setting at call time.
        return if (featureFlags.isSsmManageItemsEnabled()) {
            { dispatchAction { runManageItems() } }
        } else {
            null
        }
    }

    fun onEnrolmentToggled(isEnrolled: Boolean) {
        // Only an opt-out acts, and nothing sets the flag back to true; the rebuild hides eligible
        // accounts and passes no handler for them.
        if (!isEnrolled) {
            this.isEnrolled = false
            _items.value = createItemsUseCase.buildSettingsSections(
                showEligibleAccounts = false,
                onEnrolmentClick = ::enrolmentClicked
            )
        }
    }
}
