/*
 * Shows the accounts that can be customised for the balances screen and passes the user's changes
 * to the presenter. The presenter calls the MyBalancesView methods to set progress, the title, one
 * row per account or hidden account, and the error, empty and retry states. Each account row gets
 * a styled label and a separate spoken description. A row's checkbox goes through toggleAccount,
 * which enables the save button and tells the presenter to include or exclude that account.
 * onViewCreated starts loading with the card type from the navigation arguments, the save button
 * asks the presenter to save, and finish navigates up and posts a snackbar.
 */
package com.mivaria.nova.mybalances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.accounts6.AccountListView
import app.accounts6.AccountRowView
import app.accounts6.CustomizeAccountsFragmentArgs
import app.accounts6.MyBalancesPresenter
import app.accounts6.MyBalancesView
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.ui.binding.CustomizeAccountsBinding as FragmentCustomizeAccountsBinding
import app.dialog.InfoDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import app.balances.SaveMyBalancesAccounts
import app.balances.MyBalancesAccountUiModel
import app.navigation3.setResultAndUpdate
import app.text.SpannableBuilder

internal class CustomizeAccountsFragment : BaseFragment<MyBalancesPresenter, FragmentCustomizeAccountsBinding>(), MyBalancesView {

    /**
     * Override required by BaseFragment: the generated binding's inflate function, matching the
     * (inflater, parent, attachToParent) shape.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomizeAccountsBinding
        get() = FragmentCustomizeAccountsBinding::inflate

    /**
     * Presenter type declared to BaseFragment; the presenter property used throughout this class
     * has this type.
     */
    override val presenterClass: Class<MyBalancesPresenter>
        get() = MyBalancesPresenter::class.java

    /**
     * The single, personal and business title variants all write the same title view, so the
     * presenter's choice among them never changes the layout.
     */
    override fun setSingleTitle(title: String) {
        setTitleText(title)
    }

    override fun setPersonalTitle(title: String) {
        setTitleText(title)
    }

    override fun setBusinessTitle(title: String) {
        setTitleText(title)
    }

    private fun setTitleText(title: String) {
        binding.customizeAccountsTitle.text = title
    }

    override fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    override fun addAccountRow(
        accountName: String?, type: String?, shortAccountNumber: String?, shortAccountNumberTalkBack: String?,
        childAccounts: List<MyBalancesAccountUiModel>
    ) {
        // The list view is built only while the fragment has a context. If the fragment is
        // detached, the let yields null and the trailing ?.let adds nothing to accountList.
        context?.let { context ->
            AccountListView(context).apply {

                // The visible label reads: name, space, the common_unavailable string, space,
                // resolved account type, space, formatted short number. Every part after the name
                // uses the default font and the MediumEmphasis color, while the name keeps the
                // view's own styling.
                val accountNameBuilder = SpannableBuilder(context)
                accountNameBuilder.appendText(accountName)
                accountNameBuilder.appendText(getString(R.string.unicode_space))
                accountNameBuilder.appendTextWithSpans(
                    getString(R.string.common_unavailable),
                    accountNameBuilder.createTypefaceSpan(AppFonts.getDefaultFont(context)), accountNameBuilder.createColorSpan(
                        R.color.MediumEmphasis
                    )
                )

                accountNameBuilder.appendText(getString(R.string.unicode_space))
                // resolveAccountType must return a string resource id, because its result goes
                // straight to getString.
                accountNameBuilder.appendTextWithSpans(
                    getString(presenter.resolveAccountType(type)),
                    accountNameBuilder.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                    accountNameBuilder.createColorSpan(R.color.MediumEmphasis)
                )
                accountNameBuilder.appendText(getString(R.string.unicode_space))
                accountNameBuilder.appendTextWithSpans(
                    getString(R.string.statement_account_item_account_number_format, shortAccountNumber),
                    accountNameBuilder.createTypefaceSpan(AppFonts.getDefaultFont(context)), accountNameBuilder.createColorSpan(
                        R.color.MediumEmphasis
                    )
                )

                setAccountName(accountNameBuilder)

                val accountsList: List<MyBalancesAccountUiModel> = childAccounts

                // Only children whose accountHidden is false get a row, added in list order. For
                // example, three children with the second hidden add two rows.
                accountsList.forEach { accountUiModel ->

                    if (accountUiModel.accountHidden.not()) {

                        val accountRowView = AccountRowView(context).apply {

                            val builder = SpannableBuilder(context)
                            builder.appendText(accountUiModel.displayName)
                            builder.appendText(getString(R.string.unicode_space))
                            builder.appendTextWithSpans(
                                getString(R.string.common_unavailable),
                                builder.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                                builder.createColorSpan(
                                    R.color.MediumEmphasis
                                )
                            )

                            builder.appendText(getString(R.string.unicode_space))
                            builder.appendTextWithSpans(
                                getString(presenter.resolveAccountType(accountUiModel.type)),
                                builder.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                                builder.createColorSpan(R.color.MediumEmphasis)
                            )
                            builder.appendText(getString(R.string.unicode_space))
                            builder.appendTextWithSpans(
                                getString(R.string.statement_account_item_account_number_format, accountUiModel.shortAccountNumber),
                                builder.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                                builder.createColorSpan(
                                    R.color.MediumEmphasis
                                )
                            )
                            setAccountName(builder)
                            // The initial checked state comes from accountTracked, and changeable
                            // is passed to the row as given.
                            setBoxChecked(accountUiModel.accountTracked)
                            setAccountChangeable(accountUiModel.changeable)
                            // Each tap reads the row's current checked state. A null state is
                            // ignored; otherwise the child's accountKey and that state go to
                            // toggleAccount.
                            setButtonClickedCallback {
                                getCheckedState()?.let { toggleAccount(accountUiModel.accountKey, it) }
                            }

                            // The spoken description differs from the visible label: it leaves out
                            // the common_unavailable part and reads the number through the
                            // TalkBack template, using shortAccountNumberTalkBack.
                            contentDescription = accountUiModel.displayName + getString(R.string.unicode_space) + getString(
                                presenter.resolveAccountType(
                                    accountUiModel.type
                                )
                            ) + getString(R.string.unicode_space) +
                                getString(
                                    R.string.talkback_home_account_number_template,
                                    accountUiModel.shortAccountNumberTalkBack
                                )

                        }
                        // Each child row fills its parent in both directions. Its top and bottom
                        // margins are equal, taken from the margin_18 dimension and converted to
                        // whole pixels by getDimensionPixelOffset.
                        val param = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )

                        param.bottomMargin = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)
                        param.topMargin = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)
                        accountRowView.layoutParams = param
                        addAccountView(accountRowView)
                    }
                }

                // The parent list view gets the same spoken form as its children, built from the
                // parent's own fields.
                contentDescription =
                    accountName + getString(R.string.unicode_space) + getString(
                        presenter.resolveAccountType(
                            type
                        )
                    ) + getString(
                        R.string.unicode_space
                    ) +
                        getString(R.string.talkback_home_account_number_template, shortAccountNumberTalkBack)
            }
        }?.let { binding.accountList.addView(it) }
    }

    /**
     * Adds one standalone AccountRowView to accountList with the same label and spoken-description
     * layout as addAccountRow. It has no child rows, and its checked state is taken from
     * accountHidden.
     */
    override fun addHiddenAccountRow(

        accountName: String?,
        type: String?,
        shortAccountNumber: String?,
        shortAccountNumberTalkBack: String?,
        accountKey: String?,
        accountSubTypes: List<SaveMyBalancesAccounts.AccountPreference>,
        accountHidden: Boolean,
        changeable: Boolean
    ) {


        var accountRowView : AccountRowView? = context?.let { context ->
            AccountRowView(context).apply {

                val accountNameBuilder = SpannableBuilder(context)
                accountNameBuilder.appendText(accountName)
                accountNameBuilder.appendText(getString(R.string.unicode_space))
                accountNameBuilder.appendTextWithSpans(
                    getString(R.string.common_unavailable),
                    accountNameBuilder.createTypefaceSpan(AppFonts.getDefaultFont(context)), accountNameBuilder.createColorSpan(
                        R.color.MediumEmphasis
                    )
                )

                accountNameBuilder.appendText(getString(R.string.unicode_space))
                accountNameBuilder.appendTextWithSpans(
                    getString(presenter.resolveAccountType(type)),
                    accountNameBuilder.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                    accountNameBuilder.createColorSpan(R.color.MediumEmphasis)
                )
                accountNameBuilder.appendText(getString(R.string.unicode_space))
                accountNameBuilder.appendTextWithSpans(
                    getString(R.string.statement_account_item_account_number_format, shortAccountNumber),
                    accountNameBuilder.createTypefaceSpan(AppFonts.getDefaultFont(context)), accountNameBuilder.createColorSpan(
                        R.color.MediumEmphasis
                    )
                )

                setAccountName(accountNameBuilder)
                setBoxChecked(accountHidden)
                setAccountChangeable(changeable)
                // Taps go to toggleAccount with this row's accountKey; a tap is skipped when
                // getCheckedState returns null.
                setButtonClickedCallback {
                    getCheckedState()?.let { checked ->
                        toggleAccount(accountKey, checked)
                    }
                }

                contentDescription = accountName + getString(R.string.unicode_space) + getString(
                    presenter.resolveAccountType(
                        type
                    )
                ) + getString(R.string.unicode_space) +
                    getString(R.string.talkback_home_account_number_template, shortAccountNumberTalkBack)
            }
        }

        // Nothing is added when the row could not be built for lack of context.
        accountRowView?.let { binding.accountList.addView(it) }
    }

    override fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Replaces the list, the save button and the hidden-accounts card with the offline component,
     * whose retry repeats the initial load.
     */
    override fun showErrorState() {
        binding.apply {
            accountList.visibility = View.GONE
            saveChangesButton.visibility = View.GONE
            hiddenAccountsCardView.visibility = View.GONE
            offlineComponent.visibility = View.VISIBLE
            offlineComponent.setRetryClickListener {
                // The second let is not a safe call, so loadAccounts still runs, with a null card
                // type, when the fragment has no arguments.
                arguments?.let { CustomizeAccountsFragmentArgs.fromBundle(it).cardType }
                    .let { cardType -> presenter.loadAccounts(cardType) }
            }
        }
    }

    /**
     * Shows an info dialog with request code 0. handleDialogFragment is called before show, so the
     * positive-button listener that navigates up is attached before the dialog appears.
     */
    override fun showEmptyState() {

        val infoDialogFragmentBuilder = InfoDialogFragment.Builder()
        infoDialogFragmentBuilder.setRequestCode(0)
        infoDialogFragmentBuilder.setTitle(getString(R.string.error_transfer_country_not_canada_exception_title))
        infoDialogFragmentBuilder.setMessage(getString(R.string.transfer_schedule_error_subtitle))
        infoDialogFragmentBuilder.setPositiveButtonText(getString(R.string.ok_all_uppercase))
        val dialogFragment = infoDialogFragmentBuilder.build()
        handleDialogFragment(dialogFragment)
        dialogFragment.show(childFragmentManager, dialogFragment.javaClass.canonicalName)
    }

    /**
     * Brings back the list and the save button and hides the offline component. The
     * hidden-accounts card that showErrorState hid stays gone until showHiddenAccountsCount runs.
     */
    override fun showSaveSuccess() {
        binding.apply {
            accountList.visibility = View.VISIBLE
            saveChangesButton.visibility = View.VISIBLE
            offlineComponent.visibility = View.GONE
        }
    }

    /**
     * Appends a separator rather than a message. It is a full-width, wrap-height LinearLayout with
     * margin_18 above and below, holding one View whose height is the
     * wallet_pin_unselected_line_height dimension and whose fill is CardKeyline.
     */
    override fun showLoadError() {
        LinearLayout(context).apply {
            this.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .also {
                    it.bottomMargin = resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)
                    it.topMargin = resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)
                }
            addView(View(context).apply {

                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelOffset(R.dimen.wallet_pin_unselected_line_height)
                    )
                setBackgroundColor(resources.getColor(R.color.CardKeyline))
            })
        }.let { binding.accountList.addView(it) }
    }

    /**
     * Request code 0 is the code showEmptyState sets, so only that dialog's positive button
     * navigates up. Other dialogs get only the base handling.
     */
    override fun handleDialogFragment(fragment: DialogFragment) {
        super.handleDialogFragment(fragment)
        if (fragment is InfoDialogFragment) {
            if (fragment.requestCode == 0) {
                fragment.setOnPositiveClickListener { navController.navigateUp() }
            }
        }
    }

    /**
     * Makes the hidden-accounts card visible and sets its title: the hidden-accounts heading, then
     * the count. The count is formatted with the account-number format string and styled with the
     * regular font and the HighEmphasis color.
     */
    override fun showHiddenAccountsCount(hiddenAccountsCount: Int?) {
        binding.hiddenAccountsCardView.visibility = View.VISIBLE
        binding.updatesInfoTitle.apply {
            val builder = SpannableBuilder(context).apply {
                appendText(getString(R.string.my_balances_hidden_accounts_title))
                appendTextWithSpans(
                    getString(R.string.statement_account_item_account_number_format, hiddenAccountsCount.toString()),
                    createTypefaceSpan(AppFonts.getRegularFont(context)),
                    createColorSpan(R.color.HighEmphasis)
                )
            }
            setText(builder)
        }
    }

    /**
     * Passes the card type from the navigation arguments to setResultAndUpdate under
     * RESULT_CARD_TYPE_KEY. Unlike the load calls, this does nothing when the arguments or the
     * card type are missing.
     */
    override fun showHideGuidance() {
        arguments?.let {
            CustomizeAccountsFragmentArgs.fromBundle(it).cardType
                ?.let { cardType -> setResultAndUpdate(cardType, RESULT_CARD_TYPE_KEY) }
        }
    }

    /**
     * Switches to the full-screen error, hiding the scroll content and the save button.
     */
    override fun showRetryPrompt() {
        binding.apply {
            fullScreenError.visibility = View.VISIBLE
            scrollView.visibility = View.GONE
            saveChangesButton.visibility = View.GONE
        }
    }

    /**
     * Any toggle enables the save button, even one that puts a box back to its starting state.
     * This fragment keeps no selection itself: checked calls includeAccountInCalc and unchecked
     * calls excludeAccountFromCalc, each with the key, which may be null.
     */
    private fun toggleAccount(accountKey: String?, checked: Boolean) {
        binding.saveChangesButton.isEnabled = true
        if (checked) {
            presenter.includeAccountInCalc(accountKey)
        } else {
            presenter.excludeAccountFromCalc(accountKey)
        }
    }


    /**
     * Builds the success message from resources: change text, space, the title in the regular
     * font, space, saved text. It then navigates up and posts the message as a DISPLAY_SNACKBAR
     * event on the EventBus, so whatever handles that event shows it.
     */
    override fun finish() {
        val builder = SpannableBuilder(context)
        builder.appendString(R.string.my_balances_account_display_success_message_change)
        builder.appendString(R.string.unicode_space)
        builder.appendResourceWithSpan(
            R.string.my_balances_title,
            builder.createTypefaceSpan(
                context?.let { AppFonts.getRegularFont(it) }
            )
        )
        builder.appendString(R.string.unicode_space)
        builder.appendString(R.string.my_balances_account_display_success_message_saved)
        navController.navigateUp()
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = builder
                )
            )
        )
    }


    companion object {

        /**
         * Key for the card type result that showHideGuidance passes to setResultAndUpdate.
         */
        private const val RESULT_CARD_TYPE_KEY = "cardTypeKey"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts after the base view setup, with the card type from the navigation
        // arguments. As in the retry path, a missing arguments bundle still calls loadAccounts
        // with null.
        arguments?.let { CustomizeAccountsFragmentArgs.fromBundle(it).cardType }.let { cardType -> presenter.loadAccounts(cardType) }
        // The button only triggers saveAccountSelections; it is enabled by toggleAccount.
        binding.saveChangesButton.setOnClickListener {
            presenter.saveAccountSelections()
        }
    }
}
