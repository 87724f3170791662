/*
 * Shows the Manage screen for a loan account. It sets up the title bar and a list of account
 * detail rows, then passes the DetailsModel stored in FlowRegistry to the presenter. The view
 * methods below then fill the list and the nickname label. They also hand a creditor-insurance
 * model on to the next screen.
 */
package com.mivaria.nova.details.loans

import account.details.ManageAccountUiModel
import accountdetails2.AccountDetailsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.ui.binding.LoanManageBinding as FragmentLoanManageBinding
import app.analytics2.CreditorInsuranceFragmentDirections
import app.navigator.destination.NavigationTarget
import app.loan.LoanAccountInfoPresenter
import app.loan.LoanAccountInfoView
import app.model3.DetailsModel
import app.navigation3.FlowRegistry
import app.ui.ItemSpacingDecoration

class LoanManageFragment
    : BaseFragment<LoanAccountInfoPresenter, FragmentLoanManageBinding>(), LoanAccountInfoView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoanManageBinding
        get() = FragmentLoanManageBinding::inflate

    override val presenterClass = LoanAccountInfoPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.apply {
            titleBarTextRes = R.string.manage
            announceTitle()
        }

        binding.loanAccountDetailsList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemSpacingDecoration(context))
            // This must stay an AccountDetailsAdapter, because showAccountDetails only replaces
            // items when that type check passes.
            adapter = AccountDetailsAdapter()
        }
        // If no DetailsModel was stored, the presenter is never asked to load, and the list
        // receives no items from here.
        FlowRegistry.get(DetailsModel::class.java)?.let {
            presenter.loadAccountInfo(it)
        }
    }

    override fun showAccountDetails(newItems: List<AccountDetailsAdapter.AccountDetailsItem>) {
        binding.loanAccountDetailsList.adapter.let {
            // Any other adapter, or none at all, makes this call do nothing.
            if (it is AccountDetailsAdapter) {
                it.items = newItems
                // The whole list is rebound on each update, since no item diffing is done.
                it.notifyDataSetChanged()
            }
        }
    }

    override fun showCreditorInsurance(manageAccountUiModel: ManageAccountUiModel, isEnabled: Boolean) {
        // The model is put into the shared registry before navigating, so it is already there when
        // the next screen starts. Only the enabled flag travels in the directions.
        FlowRegistry.put(ManageAccountUiModel::class.java, manageAccountUiModel)
        navigateWithDirections(NavigationTarget.CREDIT_INSURANCE,
                CreditorInsuranceFragmentDirections.actionToCreditorInsurance(isEnabled))
    }

    override fun showNickname(nickname: String?) {
        binding.loanAccountName.text = nickname
    }

    override fun hideNickname() {
        // Shows the unavailable text instead of leaving the label empty.
        binding.loanAccountName.text = getString(R.string.common_unavailable)
    }
}
