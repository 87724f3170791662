/*
 * Lets the user pick which accounts stay visible: each account gets a checkbox row, where checked
 * means not hidden, placed under a personal or business list. The presenter drives this screen
 * through the SavedAccountsView callbacks: it adds rows and section dividers, switches between the
 * list, empty/offline and no-connection states, and hands back the account list through
 * showSavedAccounts. That list is kept in the fragment arguments under "savedAccounts" and is the
 * only state shared between callbacks. Every checkbox tap and the Save button read it back from
 * there, so showSavedAccounts must have run before the user can tap anything. On a successful
 * save, finish leaves the screen and posts a snackbar event.
 */
package com.mivaria.nova.mybalances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.accounts6.AccountListView
import app.accounts6.AccountRowView
import app.accounts6.SavedAccountsPresenter
import app.accounts6.SavedAccountsView
import app.balances.MyBalancesAccountUiModel
import app.balances.SaveMyBalancesAccounts.SaveMyBalancesAccount
import app.dialog.InfoDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.binding.AccountDisplayBinding
import app.ui.feedback.SnackBarMessage
import app.ui2.BaseFragment
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class AccountDisplayFragment : BaseFragment<SavedAccountsPresenter, AccountDisplayBinding>(), SavedAccountsView {
    /**
     * Static helpers that take the fragment explicitly; the click listeners and row callbacks call
     * them with this.
     */
    companion object {
        private fun onSaveClick(fragment: AccountDisplayFragment, it: View) {
            // The list is read from the arguments at click time, so Save sends whatever
            // showSavedAccounts stored last, along with any include/exclude changes the presenter
            // made to it.
            fragment.presenter.saveAccounts(fragment.getSavedAccounts())
        }

        private fun onRetryClick(fragment: AccountDisplayFragment, it: View) {
            // Reached from the offline component's retry button, which showEmptyMessage wires up;
            // the offline view stays visible until showLoading hides it.
            fragment.presenter.loadAccounts()
        }

        private fun submitSelection(fragment: AccountDisplayFragment, accountKey: String?, isChecked: Boolean) {
            // Bridges a row's checkbox callback to applySelection, keeping the row's account key
            // and new checked state together.
            fragment.applySelection(accountKey, isChecked)
        }

        private fun navigateBack(fragment: AccountDisplayFragment) {
            // Only the positive button of the request-code-0 info dialog reaches this, through
            // handleDialogFragment.
            fragment.navController.navigateUp()
        }
    }

    override val presenterClass: Class<SavedAccountsPresenter> get() = SavedAccountsPresenter::class.java

    /**
     * A reference to the binding's inflate(inflater, parent, attachToParent).
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountDisplayBinding get() = AccountDisplayBinding::inflate

    // Saved accounts are kept in the fragment arguments
    private fun getSavedAccounts(): ArrayList<SaveMyBalancesAccount> {
        // Precondition: the arguments must hold the list under "savedAccounts". If the arguments
        // are null or the key is missing, the safe call yields null and the cast to a non-null
        // ArrayList throws.
        return arguments?.getParcelableArrayList<SaveMyBalancesAccount>("savedAccounts") as ArrayList<SaveMyBalancesAccount>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tip text is set once per view creation, before loading starts.
        showBuddyTip()

        // Loading starts before the Save listener is attached. The listener does nothing until
        // tapped, and it needs the saved list to be in the arguments by then.
        presenter.loadAccounts()

        //Listeners
        //Save changes onClickListener
        binding.saveChanges.setOnClickListener { it -> onSaveClick(this, it) }
    }

    /**
     * Show the Buddy Tip with the account display message
     */
    private fun showBuddyTip() {
        // The tip's text holds only the account-display tip string, with no spans.
        val spannableBuilder = SpannableBuilder(context)
        spannableBuilder.appendString(R.string.my_balances_account_display_buddy_tip_message)
        val hiddenAccountsWarning = binding.hiddenAccountsWarning
        hiddenAccountsWarning.setDescription(spannableBuilder)
        hiddenAccountsWarning.setBuddyTipIcon(R.drawable.icon_buddy_tip_announcment)
    }

    /**
     * Applies the selection for all values in savedAccounts
     * based on the checked state of the checkbox in the row at accountKey
     */
    private fun applySelection(accountKey: String?, isChecked: Boolean) {
        //Enable Save Button
        binding.saveChanges.isEnabled = true

        //Update all account info
        if(isChecked){
            // Every tap re-reads the list from the arguments and passes it on with the key, so the
            // presenter always updates the latest stored list.
            presenter.includeAccountInSummary(accountKey, getSavedAccounts())
        }else{
            // Save has already been enabled above on any tap, even when the box ends up back in
            // its original state.
            presenter.excludeAccountFromSummary(accountKey, getSavedAccounts())
        }
    }

    /**
     * Adds a full-width, thin keyline under the given section. The line sits inside its own
     * LinearLayout so it can carry equal top and bottom margins.
     */
    override fun showSection(sectionType: String) {
        //build linear layout
        val linearLayout = LinearLayout(context)
        //set params
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Both margins use the same dimension, so the line is centred in the gap between groups of
        // rows.
        layoutParams.bottomMargin =
            linearLayout.context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)
        layoutParams.topMargin =
            linearLayout.context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)
        val view = View(linearLayout.context)
        // The line's height comes from a dimension resource, not from the wrap_content of its
        // container.
        val linearParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            view.context.resources.getDimensionPixelOffset(R.dimen.wallet_pin_unselected_line_height)
        )
        view.layoutParams = linearParams
        view.setBackgroundColor(view.context.resources.getColor(R.color.CardKeyline))
        linearLayout.addView(view)
        // The params are set after the child is added; the container uses them only when it is
        // attached to a list below.
        linearLayout.layoutParams = layoutParams
        //Add linear layout to correct list
        if ("RETAIL" == sectionType) {
            binding.personalAccountList.addView(linearLayout)
        } else if ("BUSINESS" == sectionType) {
            binding.businessAccountList.addView(linearLayout)
        }
    }

    /**
     * Shows no dialog; it only reveals the info title, both section titles and the divider between
     * the personal and business lists.
     */
    override fun showComboDialog() {
        //Show list titles & divider
        binding.infoTitle.visibility = View.VISIBLE
        binding.personalAccountsTitle.visibility = View.VISIBLE
        binding.businessAccountsTitle.visibility = View.VISIBLE
        binding.personalBusinessListDivider.visibility = View.VISIBLE
    }

    /**
     * Swaps the whole screen for the full-screen error by hiding the scroll view and the Save
     * button. Nothing shown here brings the lists back.
     */
    override fun showNoConnection() {
        //Show No Connection
        binding.fullScreenError.visibility = View.VISIBLE

        //Hide Menu Options
        binding.saveChanges.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
    }

    override fun showRetry() {
        // Request code 0 is the marker handleDialogFragment looks for when it attaches the
        // navigate-back action.
        val infoDialogBuilder = InfoDialogFragment.Builder()
        infoDialogBuilder.setRequestCode(0)
        infoDialogBuilder.setTitle(getString(R.string.error_transfer_country_not_canada_exception_title))
        infoDialogBuilder.setMessage(getString(R.string.transfer_schedule_error_subtitle))
        infoDialogBuilder.setPositiveButtonText(getString(R.string.ok_all_uppercase))

        val dialog = infoDialogBuilder.build()
        // Called before show so the positive action is already set when the user taps OK. Without
        // it, OK would only dismiss the dialog and leave this screen open.
        handleDialogFragment(dialog)
        // The tag is the dialog class's canonical name, so the child fragment manager can find the
        // dialog by that name.
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Undoes what showEmptyMessage hid: the lists, Save and the warning return and the offline
     * component goes away. The section titles and divider are left to showComboDialog.
     */
    override fun showLoading() {
        //Show list titles & info
        binding.infoTitle.visibility = View.VISIBLE
        binding.personalAccountList.visibility = View.VISIBLE
        binding.businessAccountList.visibility = View.VISIBLE
        binding.saveChanges.visibility = View.VISIBLE
        binding.hiddenAccountsWarning.visibility = View.VISIBLE

        //Hide offline component
        binding.offlineComponent.visibility = View.GONE
    }

    override fun hideLoading() {
        //Hide Loading
        binding.contentBlockingSpinner.hide()
    }

    override fun showContent() {
        binding.contentBlockingSpinner.show()
    }

    /**
     * The base handling runs first. Only InfoDialogFragment instances with request code 0, such as
     * the one built by showRetry, also get the navigate-back positive action. All other dialogs
     * keep only the base behaviour.
     */
    override fun handleDialogFragment(dialogFragment: DialogFragment) {
        super.handleDialogFragment(dialogFragment)
        if(dialogFragment is InfoDialogFragment){
            if (dialogFragment.getRequestCode() == 0) {
                dialogFragment.setPositiveAction {
                    navigateBack(this)
                }
            }
        }
    }

    /**
     * Hides every list element, including both titles and the divider, so only the offline
     * component remains.
     */
    override fun showEmptyMessage() {
        //Hide list title & info
        binding.infoTitle.visibility = View.GONE
        binding.personalAccountsTitle.visibility = View.GONE
        binding.personalAccountList.visibility = View.GONE
        binding.businessAccountsTitle.visibility = View.GONE
        binding.businessAccountList.visibility = View.GONE
        binding.saveChanges.visibility = View.GONE
        binding.hiddenAccountsWarning.visibility = View.GONE
        binding.personalBusinessListDivider.visibility = View.GONE

        //Show offline component
        binding.offlineComponent.visibility = View.VISIBLE
        // The retry listener is set again on every call, replacing the previous one, so repeated
        // calls do not stack retries.
        binding.offlineComponent.setRetryClickListener { view -> onRetryClick(this, view) }

    }

    override fun finish() {
        // Navigation happens before the message is built and posted. The snackbar is shown by
        // whoever handles the posted event, not by this fragment.
        navController.navigateUp()

        // The message reads: change text, a space, the screen title in the regular font, a space,
        // then saved text.
        val spannableBuilder = SpannableBuilder(context)
        spannableBuilder.appendString(R.string.my_balances_account_display_success_message_change)
        spannableBuilder.appendString(R.string.unicode_space)
        spannableBuilder.appendResourceWithSpan(
            R.string.my_balances_account_display_title, spannableBuilder.createTypefaceSpan(
                context?.let { AppFonts.getRegularFont(it) }
            )
        )
        spannableBuilder.appendString(R.string.unicode_space)
        spannableBuilder.appendString(R.string.my_balances_account_display_success_message_saved)

        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = spannableBuilder
                )
            )
        )
    }

    /**
     * Builds one checkbox row. Its label is the display name followed by three space-separated
     * parts in the default font and MediumEmphasis colour: the unavailable text, the formatted
     * account type and the formatted account number. For example, name "Savings" with number
     * "1234" gives "Savings", then the three styled parts, with the number shown through the
     * number-format string.
     */
    override fun addAccountWithDetails(
        displayName: String?,
        accountType: String?,
        accountNumber: String?,
        talkBackAccountNumber: String?,
        accountKey: String?,
        sectionType: String?,
        accountHidden: Boolean,
        changeable: Boolean
    ) {
        //Create an account row based on the parameters passed in
        val context = context
        // Stays null when the fragment has no context; in that case no row is built.
        var rowView: AccountRowView? = null
        if (context != null) {
            val accountRow = AccountRowView(context)
            rowView = accountRow
            val accountName = SpannableBuilder(context)
            accountName.appendText(displayName)
            accountName.appendText(getString(R.string.unicode_space))
            accountName.appendTextWithSpans(
                getString(R.string.common_unavailable),
                accountName.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                accountName.createColorSpan(R.color.MediumEmphasis))
            accountName.appendText(getString(R.string.unicode_space))
            accountName.appendTextWithSpans(
                getString(presenter.formatAccountType(accountType)),
                accountName.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                accountName.createColorSpan(R.color.MediumEmphasis)
            )
            accountName.appendText(getString(R.string.unicode_space))
            accountName.appendTextWithSpans(
                getString(R.string.statement_account_item_account_number_format, accountNumber),
                accountName.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                accountName.createColorSpan(R.color.MediumEmphasis)
            )
            accountRow.setAccountName(accountName)
            // The box starts checked for visible accounts and unchecked for hidden ones.
            accountRow.setBoxChecked(!accountHidden)
            // Whether the row accepts changes is decided by the presenter's changeable flag.
            accountRow.setAccountChangeable(changeable)
            // The state is read after the tap. A null state sends nothing, so Save stays as it
            // was.
            accountRow.setButtonClickedCallback {
                val myState = accountRow.getCheckedState()
                if(myState != null) {
                    submitSelection(this, accountKey, myState)
                }
            }
            // The spoken label leaves out the unavailable text and uses the TalkBack form of the
            // number in place of the displayed one.
            accountRow.contentDescription = displayName + getString(R.string.unicode_space) + getString(presenter.formatAccountType(accountType)) + getString(
                R.string.unicode_space) + getString(R.string.talkback_home_account_number_template,
                talkBackAccountNumber)
        }

        //Add the view to the correct view
        //Personal section
        if ("RETAIL" == sectionType) {
            binding.personalAccountList.addView(rowView)
        }
        //Business section
        else if ("BUSINESS" == sectionType) {
            binding.businessAccountList.addView(rowView)
        }
    }

    /**
     * Builds a grouped entry: an AccountListView headed by the parent's label, holding one
     * checkbox row per child account. Only the children get checkboxes and send selections, each
     * under its own account key. The header label follows the same pattern as in
     * addAccountWithDetails.
     */
    override fun addSimpleAccount(
        displayName: String?,
        accountType: String?,
        accountNumber: String?,
        talkBackAccountNumber: String?,
        childAccounts: List<MyBalancesAccountUiModel>,
        sectionType: String?
    ) {
        //Create an account row based on the parameters passed in
        val context = context
        var rowView: AccountListView? = null
        if (context != null) {
            val simpleAccountRow = AccountListView(context)
            rowView = simpleAccountRow
            val accountName = SpannableBuilder(context)
            accountName.appendText(displayName)
            accountName.appendText(getString(R.string.unicode_space))
            accountName.appendTextWithSpans(
                getString(R.string.common_unavailable),
                accountName.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                accountName.createColorSpan(R.color.MediumEmphasis))
            accountName.appendText(getString(R.string.unicode_space))
            accountName.appendTextWithSpans(
                getString(presenter.formatAccountType(accountType)),
                accountName.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                accountName.createColorSpan(R.color.MediumEmphasis)
            )
            accountName.appendText(getString(R.string.unicode_space))
            accountName.appendTextWithSpans(
                getString(R.string.statement_account_item_account_number_format, accountNumber),
                accountName.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                accountName.createColorSpan(R.color.MediumEmphasis)
            )
            simpleAccountRow.setAccountName(accountName)
            // An empty child list yields a header with no rows.
            for(account in childAccounts) {
                val accountRow = AccountRowView(context)
                val accountName = SpannableBuilder(context)
                accountName.appendText(account.displayName)
                accountName.appendText(getString(R.string.unicode_space))
                accountName.appendTextWithSpans(
                    getString(R.string.common_unavailable),
                    accountName.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                    accountName.createColorSpan(R.color.MediumEmphasis))
                accountName.appendText(getString(R.string.unicode_space))
                accountName.appendTextWithSpans(
                    getString(presenter.formatAccountType(account.type)),
                    accountName.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                    accountName.createColorSpan(R.color.MediumEmphasis)
                )
                accountName.appendText(getString(R.string.unicode_space))
                accountName.appendTextWithSpans(
                    getString(R.string.statement_account_item_account_number_format, account.shortAccountNumber),
                    accountName.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                    accountName.createColorSpan(R.color.MediumEmphasis)
                )
                accountRow.setAccountName(accountName)
                // Each child's checked state, changeability and key come from its own ui model,
                // not from the parent.
                accountRow.setBoxChecked(!account.accountHidden)
                accountRow.setAccountChangeable(account.changeable)
                accountRow.setButtonClickedCallback {
                    val myState = accountRow.getCheckedState()
                    if(myState != null) {
                        // The key captured here is the child's key, not the parent group's.
                        submitSelection(this, account.accountKey, myState)
                    }
                }
                // As for single rows, the spoken label uses the child's TalkBack number and leaves
                // out the unavailable text.
                accountRow.contentDescription = account.displayName + getString(R.string.unicode_space) + getString(presenter.formatAccountType(account.type)) + getString(
                    R.string.unicode_space) + getString(R.string.talkback_home_account_number_template,
                    account.shortAccountNumberTalkBack)

                // Each child fills the width and gets the same 18-dimension top and bottom margins
                // as the section dividers.
                val layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams.bottomMargin =
                    context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)
                layoutParams.topMargin =
                    context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)

                accountRow.layoutParams = layoutParams
                simpleAccountRow.addAccountView(accountRow)
            }
            // The group's own spoken label is set after its children are added and uses the
            // parent's TalkBack number.
            simpleAccountRow.contentDescription = displayName + getString(R.string.unicode_space) + getString(presenter.formatAccountType(accountType)) + getString(
                R.string.unicode_space) + getString(R.string.talkback_home_account_number_template,
                talkBackAccountNumber)
        }

        //Add the view to the correct view
        //Personal section
        if ("RETAIL" == sectionType) {
            // As with single rows, a null or unknown section type drops the whole group, children
            // included.
            binding.personalAccountList.addView(rowView)
        }
        //Business section
        else if ("BUSINESS" == sectionType) {
            binding.businessAccountList.addView(rowView)
        }
    }

    /**
     * Only the personal list is shown; its title depends on showComboDialog.
     */
    override fun showRetailOptions() {
        //Show Retail Options
        binding.personalAccountList.visibility = View.VISIBLE
    }

    override fun showBusinessOptions() {
        //Show Business Options
        binding.businessAccountList.visibility = View.VISIBLE
    }

    /**
     * Replaces the whole arguments bundle, so any other argument the fragment had is dropped.
     * Later reads in getSavedAccounts see this list.
     */
    override fun showSavedAccounts(savedAccounts: ArrayList<SaveMyBalancesAccount>) {
        //Set arguments
        val bundle = Bundle()
        bundle.putParcelableArrayList("savedAccounts", savedAccounts)
        arguments = bundle
    }
}

// The layout's ids carry the screen's prefix; the fragment reads them by their short names.
private val AccountDisplayBinding.infoTitle get() = accountDisplayInfoTitle
private val AccountDisplayBinding.fullScreenError get() = accountDisplayFullScreenError
private val AccountDisplayBinding.offlineComponent get() = accountDisplayOfflineComponent
/**
 * Both list containers receive rows and section dividers directly, in the order the presenter
 * calls the add methods.
 */
private val AccountDisplayBinding.personalAccountList get() = fragmentAccountDisplayPersonalAccountList
private val AccountDisplayBinding.businessAccountList get() = fragmentAccountDisplayBusinessAccountList
private val AccountDisplayBinding.personalAccountsTitle get() = fragmentAccountDisplayPersonalAccountsTitle
private val AccountDisplayBinding.businessAccountsTitle get() = fragmentAccountDisplayBusinessAccountsTitle
private val AccountDisplayBinding.hiddenAccountsWarning get() = fragmentAccountDisplayHiddenAccountsWarning
private val AccountDisplayBinding.saveChanges get() = fragmentAccountDisplaySaveChanges
private val AccountDisplayBinding.scrollView get() = fragmentAccountDisplayScrollView
private val AccountDisplayBinding.personalBusinessListDivider get() = fragmentPersonalBusinessListDivider
