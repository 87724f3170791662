/*
 * Fills an account-details screen from the AccountInfo held in FlowRegistry. The fragment first
 * sets its title and row visibility, then passes that AccountInfo to the presenter, which calls
 * back the router methods to fill or blank each row. The rows cover the account name, credit
 * limit, available credit, account number and a statements action. For each row there is a method
 * that fills it and another that shows an unavailable text. The account number row can switch
 * between masked and raw text. The accountNumberMasked field tracks which form is shown, and each
 * tap on the row passes it to the presenter together with the URL captured when the row was wired.
 */
package com.mivaria.nova.details.step

import app.accounts.AccountInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import app.ui2.BaseFragment
import com.mivaria.banking.R
import com.mivaria.nova.details.ui.HorizontalAccountInfoRowComponent
import app.ui.binding.StepAccountInfoBinding
import app.mfa.AccountDirections
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget
import app.details.factory.StepRouter
import app.contacts.support.formatCurrency

class StepAccountInfoFragment : BaseFragment<StepProductsPresenter, StepAccountInfoBinding>(), StepRouter {

        override val presenterClass: Class<StepProductsPresenter>
            get() = StepProductsPresenter::class.java
        override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> StepAccountInfoBinding
            get() = StepAccountInfoBinding::inflate

        /**
         * This is true while the formatted number is shown and false after openDialog shows the
         * raw number. It is sent to presenter.selectProduct on each tap of the account number row.
         */
        private var accountNumberMasked = true

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.titleBar.setTitleBarTextRes(R.string.manage)
            binding.titleBar.announceTitle()
            // Visibility is set before bindState, so the rows the presenter fills are already
            // shown or hidden as this screen needs. The AccountInfo passed in can be null.
            setupViews()
            presenter.bindState(getAccountInfo())
        }

        /**
         * Configures the view-all-statements action with its icon, its title and a click handler
         * that opens the statements list.
         */
        override fun openHome() {
            binding.viewAllStatementsAction.apply {
                setActionImage(R.drawable.icon_statements_pdf)
                setActionTitle(getString(R.string.account_info_view_statement))
                setOnClickListener(::onStatementsClick)
            }
        }

        override fun openProductDetails(name: String?) {
            binding.accountNameText.text = name
        }

        /**
         * Navigation happens only when the AccountInfo and its title are non-null, and the
         * registry is read again for the title passed on. presenter.onResume is called before that
         * check, so it runs even when nothing is opened.
         */
        private fun showStatementsRepo() {
            val accountInfo = getAccountInfo()
            presenter.onResume()
            accountInfo?.title?.let {
                navigateTo(NavigationTarget.STATEMENTS_REPO, AccountDirections.actions.toStatementsRepo(getAccountInfo()?.title, false, false))
            }
        }

        private fun onStatementsClick(view: View) {
            showStatementsRepo()
        }

        override fun openPaymentDetails(amount: String?, exposure: String?, contentDescription: String?) {
            binding.availableCreditRow.apply {
                setTitle(R.string.step_account_info_available_credit)
                setText(amount)
                setTextContentDescription(contentDescription)
            }
        }

        override fun openCreditDetails(amount: String?, currency: String, contentDescription: String?) {
            binding.creditLimitRow.apply {
                setTitle(R.string.step_account_info_credit_limit)
                // The amount is formatted with the given currency code, using the root view's
                // context.
                setText(formatCurrency(amount, binding.root.context, currency))
                setTextContentDescription(contentDescription)
            }
        }

        override fun openAccountDetails(formattedAccountNumber: String?, contentDescription: String?) {
            // The row is reset to its masked form. The show icon and the show-full-number
            // description make the next tap a reveal.
            accountNumberMasked = true
            binding.accountNumberHorizontalRow.apply {
                setText(formattedAccountNumber)
                // The talkback text comes from a format resource, with contentDescription as the
                // second argument.
                setTextContentDescription(
                    getString(
                        R.string.details_account_title_description,
                        "",
                        contentDescription
                    )
                )
                setMaskResource(R.drawable.icon_show)
                setMaskContentDescription(getString(R.string.details_show_full_account_number))
            }
        }

        /**
         * Wires the account number row: its title, the mask icon, a 40/60 column split and a tap
         * callback. The url parameter is captured here and sent to the presenter on every later
         * tap, together with the current mask state.
         */
        override fun openWebPage(url: String?): Unit = with(binding) {
            accountNumberHorizontalRow.apply {
                setTitle(R.string.account_info_account_number)
                showMaskIcon()
                setColumnWeights(.4f, .6f)
                setClickCallback(object : HorizontalAccountInfoRowComponent.ClickCallback {
                    override fun onClick() {
                        presenter.selectProduct(accountNumberMasked, url)
                    }
                })
            }
        }

        override fun openBack() {
            // Puts the unavailable state into the account number row, removes the mask icon and
            // sets the click callback to null.
            binding.accountNumberHorizontalRow.apply {
                setText(getString(R.string.common_unavailable))
                setTextContentDescription(getString(R.string.common_talkback_unavailable))
                clearMaskIcon()
                setClickCallback(null)
            }
        }

        /**
         * Shows the credit limit row with an unavailable amount and matching talkback text.
         */
        override fun openAccountSettings() {
            binding.creditLimitRow.apply {
                setTitle(R.string.step_account_info_credit_limit)
                setText(getString(R.string.common_amount_unavailable))
                setTextContentDescription(getString(R.string.common_talkback_unavailable))
            }
        }

        /**
         * Shows the available credit row with an unavailable amount and matching talkback text.
         */
        override fun openStepHelp() {
            binding.availableCreditRow.apply {
                setTitle(R.string.step_account_info_available_credit)
                setText(getString(R.string.common_amount_unavailable))
                setTextContentDescription(getString(R.string.common_talkback_unavailable))
            }
        }

        /**
         * Shows the account name as unavailable, with matching talkback text.
         */
        override fun openStatements() {
            binding.accountNameText.apply {
                setText(R.string.common_unavailable)
                setContentDescription(getString(R.string.common_talkback_unavailable))
            }
        }

        /**
         * The row's accessibility content is updated first, then a focus event is sent so the new
         * account number is announced.
         */
        override fun announceAccountNumber() {
            binding.apply {
                accountNumberHorizontalRow.sendAccessibilityUpdate()
                accountNumberHorizontalRow.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }

        override fun openDialog(rawAccountNumber: String?, contentDescription: String?) {
            // Marks the row as unmasked and switches the icon and its description to hide, so the
            // next tap reports the unmasked state to the presenter.
            accountNumberMasked = false
            binding.accountNumberHorizontalRow.apply {
                setText(rawAccountNumber)
                setTextContentDescription(contentDescription)
                setMaskResource(R.drawable.icon_hide)
                setMaskContentDescription(getString(R.string.details_hide_full_account_number))
            }
        }

        private fun setupViews() {
            binding.apply {
                accountDetailsHeaderV1.visibility = View.VISIBLE
                accountNumberHorizontalRow.visibility = View.VISIBLE
                creditLimitRow.visibility = View.VISIBLE
                availableCreditRow.visibility = View.VISIBLE
                accountNameHeader.visibility = View.GONE
                // The separate statements button and the name header are hidden. The statements
                // entry point is the action component in viewAllStatementsContainer.
                viewStatementsButton.visibility = View.GONE
                viewAllStatementsContainer.visibility = View.VISIBLE
                accountNameText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                accountInfoImage.visibility = View.VISIBLE
            }
        }

        /**
         * This returns whatever FlowRegistry holds for the AccountInfo class, typed as nullable.
         */
        private fun getAccountInfo(): AccountInfo? = FlowRegistry.instance.get(AccountInfo::class.java)

        companion object
}
