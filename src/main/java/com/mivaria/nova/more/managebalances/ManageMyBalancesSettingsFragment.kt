/*
 * A settings screen for the balances feature: one master switch, separate personal and business
 * switches, a personal/business preference pair of radio buttons, a top/bottom position pair, and
 * rows that open account customisation. The presenter drives it by calling the view methods, which
 * set switch text and checked state, radio selections, click listeners and card visibility. Clicks
 * are sent back to the presenter. After any personal or business switch change, the profile
 * preview card's visibility is worked out again from both switches. On back, the current switch
 * states go to the presenter, and leaving is done through hideMyBalances (navigate up) or
 * showMyBalancesNotice (pop to home).
 */
package com.mivaria.nova.more.managebalances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.accounts6.CustomizeAccountsDirections
import app.di4.BackPressHandler
import app.fonts.AppFonts
import app.inject.transfer.ManageMyBalancesSettingsFragmentArgs
import app.inject.transfer.MyBalancesSettingsPresenter
import app.inject.transfer.MyBalancesSettingsView
import app.navigator.destination.NavigationTarget
import app.navigation3.getResultLiveData
import app.text.SpannableBuilder
import app.ui.binding.ManageMyBalancesSettingsBinding
import app.ui2.BaseFragment
import com.mivaria.banking.R

/**
 * Implements BackPressHandler so that system back runs handleBackNavigation instead of simply
 * popping the screen.
 */
class ManageMyBalancesSettingsFragment :
    BaseFragment<MyBalancesSettingsPresenter, ManageMyBalancesSettingsBinding>(),
    MyBalancesSettingsView,
    BackPressHandler {
    override val presenterClass = MyBalancesSettingsPresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ManageMyBalancesSettingsBinding =
        ManageMyBalancesSettingsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it is dropped when the view is
        // destroyed. If getResultLiveData returns null, no observer is registered. Each delivered
        // string is passed unchanged to the presenter.
        getResultLiveData<String>("cardTypeKey")?.observe(viewLifecycleOwner) { accountType ->
            presenter.onAccountTypeChanged(accountType)
        }
        // Runs after the result observer is registered, so the presenter's view calls find the
        // binding ready.
        presenter.refreshSettings()
    }

    /**
     * Builds the master customise row text: a lead phrase in the app typeface and UiEmphasis
     * colour, then a space, then the personal description. Tapping it opens account customisation
     * with "RETAIL".
     */
    override fun showMyBalancesEnabled() = with(binding) {
        with(manageMyBalancesCustomiseAccounts) {
            text = SpannableBuilder(context).apply {
                appendTextWithSpans(
                    getString(R.string.manage_my_balances_personal_enabled_description_select_accounts),
                    createTypefaceSpan(context?.let { AppFonts.typefaceFor(it) }),
                    createColorSpan(R.color.UiEmphasis)
                )
                appendText(getString(R.string.unicode_space))
                appendText(getString(R.string.manage_my_balances_personal_enabled_description))
            }
            setOnClickListener {
                navigateTo(NavigationTarget.CUSTOMIZE_ACCOUNTS, CustomizeAccountsDirections.actionCustomizeAccounts("RETAIL"))
            }
        }
    }

    /**
     * Applies the same personal text and the same "RETAIL" navigation as showMyBalancesEnabled,
     * but to the personal customise row.
     */
    override fun hideComboOption() = with(binding) {
        with(personalAccountsCustomiseAccounts) {
            text = SpannableBuilder(context).apply {
                appendTextWithSpans(
                    getString(R.string.manage_my_balances_personal_enabled_description_select_accounts),
                    createTypefaceSpan(context?.let { AppFonts.typefaceFor(it) }),
                    createColorSpan(R.color.UiEmphasis)
                )
                appendText(getString(R.string.unicode_space))
                appendText(getString(R.string.manage_my_balances_personal_enabled_description))
            }
            setOnClickListener {
                navigateTo(NavigationTarget.CUSTOMIZE_ACCOUNTS, CustomizeAccountsDirections.actionCustomizeAccounts("RETAIL"))
            }
        }
    }

    /**
     * Like the personal row, but ends with the business description and navigates with "BUSINESS".
     */
    override fun hideQuickActionsView() = with(binding) {
        with(businessAccountsCustomiseAccounts) {
            text = SpannableBuilder(context).apply {
                appendTextWithSpans(
                    getString(R.string.manage_my_balances_personal_enabled_description_select_accounts),
                    createTypefaceSpan(context?.let { AppFonts.typefaceFor(it) }),
                    createColorSpan(R.color.UiEmphasis)
                )
                appendText(getString(R.string.unicode_space))
                appendText(getString(R.string.manage_my_balances_business_enabled_description))
            }
            setOnClickListener {
                navigateTo(NavigationTarget.CUSTOMIZE_ACCOUNTS, CustomizeAccountsDirections.actionCustomizeAccounts("BUSINESS"))
            }
        }
    }

    /**
     * Hides the personal/business card. While it is gone, updateDependentVisibility leaves the
     * preview card as it is.
     */
    override fun showComboAccountsView() = with(binding) {
        with(manageMyBalancesPersonalBusinessCardContainer) { visibility = View.GONE }
    }

    /**
     * Only the business radio is set here. The personal radio is set separately, by
     * showBusinessPreferenceOnly and hidePersonalAccount.
     */
    override fun showBusinessPreferenceView() = with(binding) {
        with(businessRadioButton) { isChecked = true }
    }

    override fun showPersonalPreferenceView() = with(binding) {
        with(businessRadioButton) { isChecked = false }
    }

    /**
     * Only the top radio is set here. The bottom radio is set separately, by
     * showPersonalPreference and showBusinessAccount.
     */
    override fun showTopPositionView() = with(binding) {
        with(topRadioButton) { isChecked = true }
    }

    override fun showBottomPositionView() = with(binding) {
        with(topRadioButton) { isChecked = false }
    }

    /**
     * The title bar back icon goes through handleBackNavigation, the same path as system back.
     */
    override fun showPersonalAccountOnly() = with(binding) {
        with(settingsTitleBar) {
            titleBarTextRes = R.string.manage_my_balances
            leftIconBackListener = { handleBackNavigation() }
        }
    }

    /**
     * Turns the feature off in the UI and tells the presenter. The preview card is hidden directly
     * because updateDependentVisibility skips it once the personal/business card is gone.
     */
    override fun showPersonalAccount() = with(binding) {
        with(manageMyBalancesMasterSwitch) {
            text = getString(R.string.manage_my_balances_disabled)
            isChecked = false
        }
        presenter.setMyBalancesEnabled(false)
        with(manageMyBalancesCustomiseAccounts) { visibility = View.GONE }
        with(manageMyBalancesAppearanceCardContainer) { visibility = View.GONE }
        with(manageMyBalancesPersonalBusinessCardContainer) { visibility = View.GONE }
        with(profilePreviewCardContainer) { visibility = View.GONE }
    }

    /**
     * Shows the card first, so the preview check that follows actually runs.
     */
    override fun showComboAccountOnly() = with(binding) {
        with(manageMyBalancesPersonalBusinessCardContainer) { visibility = View.VISIBLE }
        updateDependentVisibility()
    }

    override fun showPersonalPreference() = with(binding) {
        with(bottomRadioButton) { isChecked = false }
    }

    /**
     * Leaves by popping back to the home root, not by navigating up.
     */
    override fun showMyBalancesNotice() {
        popBackToFlow(NavigationTarget.ROOT_HOME)
    }

    /**
     * Turns the feature on and tells the presenter. This does not re-check the preview or show the
     * customise row; showBusinessAccountOnly shows that row.
     */
    override fun disablePersonalCustomisation() = with(binding) {
        with(manageMyBalancesMasterSwitch) {
            text = getString(R.string.manage_my_balances_enabled)
            isChecked = true
        }
        presenter.setMyBalancesEnabled(true)
        with(manageMyBalancesPersonalBusinessCardContainer) { visibility = View.VISIBLE }
        with(manageMyBalancesAppearanceCardContainer) { visibility = View.VISIBLE }
    }

    /**
     * Personal switch on: the personal customise row is shown and the preview card is checked
     * again.
     */
    override fun enablePersonalCustomisation() = with(binding) {
        with(personalAccountsMasterSwitch) {
            text = getString(R.string.personal_enabled)
            isChecked = true
        }
        with(personalAccountsCustomiseAccounts) { visibility = View.VISIBLE }
        updateDependentVisibility()
    }

    /**
     * Business switch on: the business customise row is shown and the preview card is checked
     * again.
     */
    override fun showBusinessToggle() = with(binding) {
        with(businessAccountsMasterSwitch) {
            text = getString(R.string.business_enabled)
            isChecked = true
        }
        with(businessAccountsCustomiseAccounts) { visibility = View.VISIBLE }
        updateDependentVisibility()
    }

    override fun showBusinessPreferenceOnly() = with(binding) {
        with(personalRadioButton) { isChecked = false }
    }

    /**
     * Business switch off: the business row is hidden. If the card is visible, the preview is then
     * hidden, because both switches must be on for it to show.
     */
    override fun showBusinessCustomisationToggle() = with(binding) {
        with(businessAccountsMasterSwitch) {
            text = getString(R.string.business_disabled)
            isChecked = false
        }
        with(businessAccountsCustomiseAccounts) { visibility = View.GONE }
        updateDependentVisibility()
    }

    override fun showBusinessAccountOnly() = with(binding) {
        with(manageMyBalancesCustomiseAccounts) { visibility = View.VISIBLE }
    }

    override fun showBusinessAccount() = with(binding) {
        with(bottomRadioButton) { isChecked = true }
    }

    /**
     * Personal switch off: the personal row is hidden and the preview card is checked again.
     */
    override fun disableBusinessCustomisation() = with(binding) {
        with(personalAccountsMasterSwitch) {
            text = getString(R.string.personal_disabled)
            isChecked = false
        }
        with(personalAccountsCustomiseAccounts) { visibility = View.GONE }
        updateDependentVisibility()
    }

    override fun hidePersonalAccount() = with(binding) {
        with(personalRadioButton) { isChecked = true }
    }

    /**
     * Each position radio reports a tracking call to the presenter first and a selection call
     * second. Top calls trackSettingsSaved then selectBottomAppearance; bottom calls
     * trackSettingsOpened then selectBottomPosition.
     */
    override fun hideBusinessCustomisation() = with(binding) {
        with(topRadioButton) {
            setOnClickListener {
                presenter.trackSettingsSaved()
                presenter.selectBottomAppearance()
            }
        }
        with(bottomRadioButton) {
            setOnClickListener {
                presenter.trackSettingsOpened()
                presenter.selectBottomPosition()
            }
        }
    }

    /**
     * Sends the preference radio taps to the presenter, which is expected to update the radios
     * through the view methods.
     */
    override fun hideBottomPosition() = with(binding) {
        with(personalRadioButton) { setOnClickListener { presenter.selectPersonalAccount() } }
        with(businessRadioButton) { setOnClickListener { presenter.selectBusinessAccount() } }
    }

    /**
     * A CompoundButton toggles before its click listener runs, so isChecked here is already the
     * new state the user chose.
     */
    override fun hideBusinessAccount() = with(binding) {
        with(manageMyBalancesMasterSwitch) { setOnClickListener { presenter.updateComboState(isChecked) } }
        with(businessAccountsMasterSwitch) { setOnClickListener { presenter.setBusinessCustomisationEnabled(isChecked) } }
        with(personalAccountsMasterSwitch) { setOnClickListener { presenter.setPersonalCustomisationEnabled(isChecked) } }
    }

    /**
     * Pops this screen off the back stack by navigating up.
     */
    override fun hideMyBalances() {
        navController.navigateUp()
    }

    /**
     * Returning true marks back as handled. The fragment does not pop itself here; any exit
     * follows from the presenter's response to updateVisibility.
     */
    override fun onBackPressed(): Boolean {
        handleBackNavigation()
        return true
    }

    private fun handleBackNavigation() {
        // If there is no arguments bundle, the flag defaults to false.
        val isTypeBalanceDetails = arguments?.let {
            ManageMyBalancesSettingsFragmentArgs.fromBundle(it).isTypeBalanceDetails
        } ?: false
        // Sends the three switch states as they currently appear on screen, not as stored values.
        presenter.updateVisibility(
            isTypeBalanceDetails,
            binding.manageMyBalancesMasterSwitch.isChecked,
            binding.personalAccountsMasterSwitch.isChecked,
            binding.businessAccountsMasterSwitch.isChecked
        )
    }

    // The profile preview is shown only when both personal and business switches are on.
    private fun updateDependentVisibility() = with(binding) {
        // Example: with the card visible, personal on and business off, the preview is GONE; with
        // both on, it is VISIBLE. If the card is not visible, the preview keeps whatever state it
        // had.
        if (manageMyBalancesPersonalBusinessCardContainer.visibility == View.VISIBLE) {
            profilePreviewCardContainer.visibility =
                if (personalAccountsMasterSwitch.isChecked && businessAccountsMasterSwitch.isChecked)
                    View.VISIBLE
                else
                    View.GONE
        }
    }
}
