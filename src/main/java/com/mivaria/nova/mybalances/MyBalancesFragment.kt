/*
 * Shows combined personal and business balance summaries, with a title-bar action whose kind
 * depends on the presenter. onViewCreated sets up the title bar and the info bottom sheet, then
 * calls the presenter's restoreToggles and onBusinessTapped. The two AccountCustomisationView
 * setters each fill their own balance view only when its model is present and has at least one of
 * assets, liabilities or total. A section header is shown only when both models exist and headers
 * are enabled.
 */
package com.mivaria.nova.mybalances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.accounts6.AccountCustomisationPresenter
import app.accounts6.AccountCustomisationView
import app.accounts6.BalancesInfoView
import app.ui2.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivaria.banking.R
import accounts.model.CombinedBalancesUiModel
import app.ui.binding.MyBalancesBinding as FragmentMyBalancesBinding
import app.navigator.destination.NavigationTarget
import app.dialog.BottomSheetDialogFactory
import app.mfa.AccountsNavDirections
import app.navigation3.FlowFragment

internal class MyBalancesFragment : BaseFragment<AccountCustomisationPresenter, FragmentMyBalancesBinding>(), AccountCustomisationView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyBalancesBinding
        get() = FragmentMyBalancesBinding::inflate
    override val presenterClass: Class<AccountCustomisationPresenter>
        get() = AccountCustomisationPresenter::class.java
    /**
     * Created in setupBottomSheet. It stays null if the fragment had no context at that point, and
     * the info icon's safe call then shows nothing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * setupTitleBar can run before setupBottomSheet because the info icon reads bottomSheetDialog
     * only when it is tapped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        setupBottomSheet()
        presenter.restoreToggles()
        presenter.onBusinessTapped()
    }

    override fun setBusinessCustomisation(
        isHeaderEnabled: Boolean,
        personalBalances: CombinedBalancesUiModel?,
        businessBalances: CombinedBalancesUiModel?
    ) {

        // Null business balances, or a model whose assets, liabilities and total are all null,
        // leave the business view untouched and hidden by this method.
        businessBalances?.let { businessBalance ->
            if (businessBalance.assets != null || businessBalance.liabilities != null || businessBalance.total != null) {

                val liabilityAccounts = businessBalance.liabilities
                // A null list counts as size 0, so the flag is true only for two or more entries.
                // For example, one liability gives false and three give true.
                val hasMultipleLiabilities = (liabilityAccounts?.size ?: 0) > 1

                val assetAccounts = businessBalance.assets
                val hasMultipleAssets = (assetAccounts?.size ?: 0) > 1
                binding.businessBalances.apply {

                    setAmountOwned(businessBalance.assets, hasMultipleLiabilities)
                    setAmountOwed(businessBalance.liabilities, hasMultipleAssets)
                    updateAmountTotal(businessBalance.assets, businessBalance.liabilities, businessBalance.total)


                    // The business header is shown only when personal balances also exist and
                    // headers are enabled; otherwise the view resets its margins instead.
                    if (personalBalances != null && isHeaderEnabled) {
                        setIconAndTitle(
                            titleRes = R.string.my_accounts_business_accounts,
                            iconRes = R.drawable.icon_business_account

                        )
                    } else {
                        resetMargins()
                    }

                    setVisibility(View.VISIBLE)
                }
            }

        }
    }

    override fun setPersonalCustomisation(
        isHeaderEnabled: Boolean,
        personalBalances: CombinedBalancesUiModel?,
        businessBalances: CombinedBalancesUiModel?
    ) {
        // Mirrors setBusinessCustomisation for the personal view, with the header condition
        // checking businessBalances instead.
        personalBalances?.let { personalBalance ->
            if (personalBalance.assets != null || personalBalance.liabilities != null || personalBalance.total != null) {
                val liabilityAccounts = personalBalance.liabilities
                val hasMultipleLiabilities = (liabilityAccounts?.size ?: 0) > 1

                val assetAccounts = personalBalance.assets
                val hasMultipleAssets = (assetAccounts?.size ?: 0) > 1
                binding.personalBalances.apply {

                    setAmountOwned(personalBalance.assets, hasMultipleLiabilities)
                    setAmountOwed(personalBalance.liabilities, hasMultipleAssets)
                    updateAmountTotal(personalBalance.assets, personalBalance.liabilities, personalBalance.total)
                    if (businessBalances != null && isHeaderEnabled) {
                        setIconAndTitle(
                            titleRes = R.string.my_accounts_personal_accounts,
                            iconRes = R.drawable.icon_personal_account
                        )
                    } else {
                        resetMargins()
                    }

                    setVisibility(View.VISIBLE)
                }

            }
        }

    }

    /**
     * The close callback of the sheet's BalancesInfoView dismisses that same dialog.
     */
    private fun setupBottomSheet() {
        context?.let {
            bottomSheetDialog = BottomSheetDialogFactory.createWithTheme(it)
            val infoView = BalancesInfoView(it)
            bottomSheetDialog?.setContentView(infoView)
            infoView.setCloseCallback(callback = {
                bottomSheetDialog?.dismiss()
            })
        }
    }

    private fun setupTitleBar() {
        binding.toolbar.apply {
            titleBarTextRes = R.string.my_balances_title
            announceTitle()
            // With customisation enabled, the right icon calls onCloseTapped and opens balance
            // management. Otherwise it shows the info bottom sheet and calls onPersonalTapped.
            if (presenter.isCustomisationEnabled()) {
                setRightIcon(R.drawable.icon_my_balances_settings, R.string.manage_my_balances_description) {
                    presenter.onCloseTapped()
                    navigateTo(NavigationTarget.MANAGE_BALANCES, AccountsNavDirections.toManageBalances(isTypeBalanceDetails = true))
                }
            } else {
                setRightIcon(R.drawable.icon_info_tooltip, R.string.account_info_learn_more) {
                    bottomSheetDialog?.show()
                    presenter.onPersonalTapped()
                }
            }
        }
    }
}
