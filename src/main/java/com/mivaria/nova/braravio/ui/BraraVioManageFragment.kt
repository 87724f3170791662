/*
 * Lets the user turn a toggle on or off and choose accounts from a personal list and a business
 * list, then save the choice. When the view is created, it takes the accounts model stored in
 * FlowRegistry and hands it to the presenter. The presenter then calls the view methods to fill
 * the lists, show or hide the spinner, set the toggle, open dialogs, move to the complete screen
 * or send a widget update. Any edit reported by a list shows the save button. While that button is
 * visible, leaving goes through a confirmation dialog. Both dialogs are built with a type code,
 * and handleDialogFragment attaches their button actions according to that code.
 */
package com.mivaria.nova.braravio.ui

import accountmodel.AccountUiModel
import accountmodel.AccountsUiModel
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.di4.BackPressHandler
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.BraraVioCompleteFlow
import com.mivaria.nova.braravio.widget.NovaAppWidgetProvider
import app.ui.binding.BraraVioManageBinding
import errors.ErrorDialogFragment
import app.mfa.ProfileSettingsNavDirections
import app.event.EventBus as AppEventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.navigation3.FlowRegistry
import app.fonts.AppFonts
import app.log.Logger2
import app.navigator.destination.NavigationTarget
import app.braravio.manage.BraraVioPresenter
import app.braravio.manage.BraraVioView
import app.text.TypefaceSpan as CustomTypefaceSpan
import app.text.SpannableBuilder

@StabilityInferred(parameters = 0)
class BraraVioManageFragment :
    BaseViewModelFragment<BraraVioPresenter, BraraVioManageBinding>(), BraraVioView,
    BackPressHandler, CompoundButton.OnCheckedChangeListener {

    override val presenterClass = BraraVioPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BraraVioManageBinding
        get() = BraraVioManageBinding::inflate

    /**
     * Hides the blocking spinner; showPlaceholder shows it again.
     */
    override fun hideError() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Returns true in both branches, so the back press is always handled here; the save button is
     * made visible only by showSave, so a visible button means the lists were edited.
     */
    override fun onBackPressed(): Boolean {
        if (binding.braraVioSave.isVisible) {
            showLeaveDialog()
        } else {
            navController.navigateUp()
        }
        return true
    }

    override fun showAccountsLoading() {
        // Sends the toolbar back arrow through onBackPressed, so it runs the same leave-dialog
        // check as the system back button.
        binding.braraVioManageToolbar.leftIconBackListener = { onBackPressed() }
    }

    /**
     * Null lists become empty lists, and the callback given to refresh calls showSave, so a change
     * reported by either list reveals the save button.
     */
    override fun showAllAccounts(
        personal: List<AccountUiModel>?,
        business: List<AccountUiModel>?,
        editable: Boolean
    ) {
        with(binding) {
            personalAccounts.let {
                it.accounts = personal.orEmpty()
                it.refresh(editable) { showSave() }
                it.visibility = View.VISIBLE
            }

            businessAccounts.let {
                it.accounts = business.orEmpty()
                it.refresh(editable) { showSave() }
                it.visibility = View.VISIBLE
            }

            personalAccountsHeader.visibility = View.VISIBLE
            businessAccountsHeader.visibility = View.VISIBLE

            accountsDivider.visibility = View.VISIBLE
            braraVioAccountsCard.visibility = View.VISIBLE
        }
    }

    /**
     * Puts the given accounts into the businessAccounts view and shows only that view, with both
     * headers and the divider hidden; showBusinessAccounts does the same with the personalAccounts
     * view.
     */
    override fun showPersonalAccounts(accounts: List<AccountUiModel>?, editable: Boolean) {
        with(binding) {
            businessAccounts.let {
                it.accounts = accounts.orEmpty()
                it.refresh(editable) { showSave() }
            }

            businessAccountsHeader.visibility = View.GONE
            personalAccountsHeader.visibility = View.GONE

            personalAccounts.visibility = View.GONE
            accountsDivider.visibility = View.GONE

            businessAccounts.visibility = View.VISIBLE
            braraVioAccountsCard.visibility = View.VISIBLE
        }
    }

    override fun showPlaceholder() {
        binding.contentBlockingSpinner.show()
    }

    /**
     * Setting isChecked from code fires the toggle's change listener when the state actually
     * changes, so once showContent has registered it, this leads to presenter.onResume.
     */
    override fun showEmptyState() {
        binding.braraVioToggle.apply {
            isChecked = false
            text = resources.getText(R.string.quick_balance_switch_disabled)
        }
    }

    override fun showBusinessAccounts(accounts: List<AccountUiModel>?, editable: Boolean) {
        with(binding) {
            personalAccounts.let {
                it.accounts = accounts.orEmpty()
                it.refresh(editable) { showSave() }
            }

            personalAccountsHeader.visibility = View.GONE
            businessAccountsHeader.visibility = View.GONE
            businessAccounts.visibility = View.GONE
            accountsDivider.visibility = View.GONE

            personalAccounts.visibility = View.VISIBLE
            braraVioAccountsCard.visibility = View.VISIBLE
        }
    }

    override fun showNextStep() {
        broadcastWidgetUpdate(requireContext())
    }

    /**
     * Sets a new click listener on every call, which replaces the earlier one instead of adding a
     * second.
     */
    override fun showSave() {
        binding.braraVioSave.visibility = View.VISIBLE
        binding.braraVioSave.setOnClickListener { onSaveClicked(it) }
    }

    override fun showSubmitted() {
        binding.braraVioAccountsCard.visibility = View.GONE
    }

    /**
     * Builds the snackbar text as part one, a space, part two in the regular font, a space and
     * part three, then posts it on the event bus instead of showing it directly.
     */
    override fun showRegistrationComplete() {
        AppEventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR, SnackBarMessage(
                    message = SpannableBuilder(context).also { builder ->
                        builder.appendString(R.string.quick_balance_success_snacktext1)
                        builder.appendString(R.string.unicode_space)
                        builder.appendResourceWithSpan(
                            R.string.quick_balance_success_snacktext2, CustomTypefaceSpan(context?.let {
                                AppFonts.getRegularFont(it)
                            })
                        )
                        builder.appendString(R.string.unicode_space)
                        builder.appendString(R.string.quick_balance_success_snacktext3)
                    }
                )
            )
        )
    }

    /**
     * The dialog's actions are attached through handleDialogFragment before it is shown, and it is
     * tagged with the dialog class's canonical name.
     */
    public fun showLeaveDialog() {
        ErrorDialogFragment.Builder().setType(DIALOG_TYPE_LEAVE).setTitle(
            getString(R.string.quick_balance_manage_leave)
        ).setMessage(getString(R.string.quick_balance_manage_leave_description)).setPositiveText(
            getString(R.string.quick_balance_manage_leave_positive)
        ).setNegativeText(getString(R.string.quick_balance_manage_leave_negative)).build()
            .also { dialogFragment ->
                handleDialogFragment(dialogFragment)
                dialogFragment.show(childFragmentManager, dialogFragment.javaClass.canonicalName)
            }
    }

    override fun handleDialogFragment(dialogFragment: DialogFragment) {
        super.handleDialogFragment(dialogFragment)
        // Only ErrorDialogFragment instances with one of the two type codes below get actions
        // here; any other dialog gets only the base handling.
        if (dialogFragment is ErrorDialogFragment) {
            when (dialogFragment.dialogType) {
                DIALOG_TYPE_REMEMBER_CARD -> {
                    dialogFragment.setPositiveAction { onRememberCardConfirmed() }
                    dialogFragment.setNegativeAction { onRememberCardDismissed() }
                }
                DIALOG_TYPE_LEAVE -> {
                    dialogFragment.setPositiveAction { onLeaveConfirmed() }
                    dialogFragment.setNegativeAction { onLeaveCancelled() }
                }
            }
        }
    }

    /**
     * Unchecking the toggle can also fire the change listener, so the presenter may receive
     * onResume in addition to trackScreenView.
     */
    private fun onRememberCardDismissed() {
        showEmptyState()
        presenter.trackScreenView()
    }

    private fun onRememberCardConfirmed() {
        presenter.onExit()
        presenter.onStartClicked()
    }

    private fun onLeaveCancelled() {
        navController.navigateUp()
        presenter.trackBack()
    }

    /**
     * Follows the same path as onSaveClicked, except that the accounts are finished with
     * onContinueClicked instead of onLimitChecked.
     */
    private fun onLeaveConfirmed() {
        if (hasNoSelectedAccounts()) {
            presenter.onResume()
            presenter.onEditAccounts()
        } else {
            with(binding) {
                presenter.loadAccounts(
                    personalAccounts.selectedAccounts,
                    businessAccounts.selectedAccounts
                )
                presenter.onContinueClicked()
            }
        }
    }

    override fun showError() {
        binding.braraVioSave.visibility = View.GONE
    }

    /**
     * Checking the toggle from code fires onCheckedChanged, and so presenter.onStartClicked, when
     * the listener is set and the state changes.
     */
    override fun showContentLoaded() {
        with(binding) {
            braraVioToggle.isChecked = true
            braraVioToggle.text = resources.getText(R.string.quick_balance_switch_enabled)
        }
    }

    override fun showDisclaimer() {
        ErrorDialogFragment.Builder().setType(DIALOG_TYPE_REMEMBER_CARD).setTitle(
            getString(R.string.quick_balance_manage_remember_card)
        ).setMessage(getString(R.string.quick_balance_manage_remember_card_description))
            .setPositiveText(
                getString(R.string.info_alerts_app_notifications_enable)
            ).setNegativeText(getString(R.string.info_alerts_get_started_cancel)).build()
            .also { dialogFragment ->
                handleDialogFragment(dialogFragment)
                dialogFragment.show(childFragmentManager, dialogFragment.javaClass.canonicalName)
            }
    }

    override fun showContent() {
        // Until this runs, toggle changes do not reach the presenter.
        binding.braraVioToggle.setOnCheckedChangeListener(this)
    }

    override fun showCompleteFlow(flow: BraraVioCompleteFlow) {
        // Passes the flow value on as the argument that the complete screen reads in its
        // onViewCreated.
        navigateTo(
            NavigationTarget.QUICK_BALANCE_COMPLETE,
            ProfileSettingsNavDirections.toBraraVioComplete(flow)
        )
    }

    /**
     * Is true only when neither list has a selection; for example, zero personal and one business
     * account selected gives false, so the selected accounts go to the presenter.
     */
    private fun hasNoSelectedAccounts(): Boolean =
        binding.personalAccounts.selectedAccounts.isEmpty() && binding.businessAccounts.selectedAccounts.isEmpty()

    /**
     * Checked leads to onStartClicked, and unchecked leads to onResume.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when {
            isChecked -> { presenter.onStartClicked() }
            else -> { presenter.onResume() }
        }
    }

    override fun onDestroy() {
        // The entry is removed in onDestroy and not when the view is destroyed, so a view rebuilt
        // while the fragment still exists can read it again in onViewCreated.
        FlowRegistry.remove(AccountsUiModel::class.java)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onAccountsReceived(FlowRegistry.get(AccountsUiModel::class.java))
    }

    /**
     * With nothing selected it asks the presenter to edit accounts; otherwise it passes both
     * selections and continues with onLimitChecked.
     */
    private fun onSaveClicked(view: View) {
        if (hasNoSelectedAccounts()) {
            presenter.onResume()
            presenter.onEditAccounts()
        } else {
            with(binding) {
                presenter.loadAccounts(
                    personalAccounts.selectedAccounts,
                    businessAccounts.selectedAccounts
                )
                presenter.onLimitChecked()
            }
        }
    }

    private fun broadcastWidgetUpdate(context: Context) {
        // The intent names the provider class explicitly and carries the IDs of every placed
        // widget of that provider, so AppWidgetProvider hands those IDs to its onUpdate.
        Intent(context.applicationContext, NovaAppWidgetProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE  // This is the action required to update widgets with an Intent
            putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, NovaAppWidgetProvider::class.java))
            )
        }.also {
            Logger2.log("Calling Context.sendBroadcast in ${BraraVioManageFragment::class.java}")
            context.sendBroadcast(it)
        }
    }

    companion object {
        /**
         * These codes are passed to the dialog builder and matched again in handleDialogFragment,
         * so they must stay distinct.
         */
        private const val DIALOG_TYPE_REMEMBER_CARD = 1
        private const val DIALOG_TYPE_LEAVE = 2
    }
}
