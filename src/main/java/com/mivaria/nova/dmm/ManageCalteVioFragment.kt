/*
 * Shows an opt-in switch and turns presenter callbacks into switch states, dialogs, a spinner, an
 * offline retry panel and navigation. User actions go back to the presenter: the switch, the back
 * icon, dialog buttons, retries and the "dmmError" result. On view creation the title bar and
 * header are set up, the error result is observed, and the presenter is seeded with the opt-in
 * flag. Code that sets the switch either detaches the listener first or attaches it after setting
 * the state, so only user toggles reach onOptInChanged.
 */
package com.mivaria.nova.dmm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.ui.binding.ManageCalteVioBinding
import com.mivaria.nova.navigator.params.dmm.ZalroNoNavigationType
import app.navigator.destination.NavigationTarget
import errors.ErrorDialogFragment
import app.dialog.InfoDialogFragment
import app.mfa.Directions
import app.insights.CalteVioPresenter2
import app.insights.CalteVioView
import app.insights.ManageCalteVioFragmentArgs
import app.dialog2.showErrorDialogInFragment
import modalerror.ModalError
import app.navigation3.getResultLiveData

class ManageCalteVioFragment :
  BaseFragment<CalteVioPresenter2, ManageCalteVioBinding>(),
  CalteVioView {

  override val bindingInflater: (
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup?,
    isAttachedToRoot: Boolean
  ) -> ManageCalteVioBinding =
    ManageCalteVioBinding::inflate

  override val presenterClass: Class<CalteVioPresenter2> =
    CalteVioPresenter2::class.java

  private fun updateHeaderDescription() {
    // The two header strings are joined with no separator into one accessibility description on
    // the main title view.
    binding.manageCalteVioTitleMain.contentDescription = getString(R.string.dmm_manage_enrollment_header_main) +
      getString(R.string.dmm_manage_enrollment_header_second)
  }

  private fun setupTitleBar() {
    // Back does not pop the screen itself; the presenter decides where to go.
    binding.manageCalteVioTitleBar.setLeftIconBackListener { presenter.navigateAfterOptIn() }
    binding.manageCalteVioTitleBar.titleBarTextRes = R.string.manage
    binding.manageCalteVioTitleBar.announceTitle()
  }

  override fun showOptInPrompt() {
    InfoDialogFragment.Builder()
      .apply {
        title(getString(R.string.error_generic_title))
        message(getString(R.string.error_generic_message))
        positiveButton(getString(R.string.ok_all_uppercase))
      }.build().also { dialog ->
        handleDialogFragment(dialog)
        dialog.show(
          childFragmentManager,
          dialog::class.java.canonicalName
        )
      }
  }

  override fun showErrorDialog(title: String?, message: String?) {
    ErrorDialogFragment.Builder()
      .apply {
        // A null or empty argument falls back to a string resource: a title of "" shows
        // financial_hub_important_info, and the same goes for the message.
        title(title.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.financial_hub_important_info))
        message(message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.financial_hub_out_out_message))
        negativeButton(getString(R.string.dmm_opt_out_dialog_negative_action))
        positiveButton(getString(R.string.dmm_opt_out_dialog_positive_action))
        // Negative goes back through the presenter; positive reloads the status.
        onNegativeClick { presenter.onBackClicked() }
        onPositiveClick { presenter.loadStatus() }
      }.build().also { dialog ->
        dialog.show(
          childFragmentManager,
          dialog::class.java.canonicalName
        )
      }
  }

  override fun navigateToNext() {
    navigateTo(
      NavigationTarget.SEARCH_HELP,
      Directions.factory.actionToWebPage(webUrl = "nova/dmm")
    )
  }

  override fun showDetails() {
    navController.navigateUp()
  }

  override fun refreshData() {
    binding.optedInSwitch.apply {
      // The listener is detached before isChecked changes, so this change does not call
      // presenter.onOptInChanged and loop back into the presenter. It is reattached after the text
      // is set.
      setOnCheckedChangeListener(null)
      isChecked = false
      text = resources.getString(R.string.financial_hub_opted_out)
      setOnCheckedChangeListener { _, checked -> presenter.onOptInChanged(checked) }
    }
  }

  override fun showSuccess() {
    // Unlike refreshData, this keeps the current listener, so an attached listener sees this
    // change.
    binding.optedInSwitch.isChecked = false
  }

  override fun showBackNavigation() {
    binding.optedInSwitch.apply {
      setOnCheckedChangeListener(null)
      isChecked = true
      text = resources.getString(R.string.financial_hub_opted_in)
      setOnCheckedChangeListener { _, checked -> presenter.onOptInChanged(checked) }
    }
  }

  override fun navigateToFeature() {
    navigateTo(
      NavigationTarget.SEARCH_HELP,
      Directions.factory.actionToWebPage(getString(R.string.dmm_scotia_smart_money_help_link))
    )
  }

  override fun runWithRetry(function: () -> Unit) {
    binding.offlineComponent.apply {
      visibility = View.VISIBLE
      // The panel hides before the retry runs, so it stays hidden unless runWithRetry is called
      // again.
      setRetryClickListener {
        visibility = View.GONE
        function.invoke()
      }
    }
  }

  override fun showModalError(modalError: ModalError?) {
    // A null error shows nothing.
    modalError?.let { showErrorDialogInFragment(it) }
  }

  override fun setLoading(isOptedIn: Boolean) {
    binding.optedInSwitch.apply {
      text =
        resources.getString(if (isOptedIn) R.string.financial_hub_opted_in else R.string.financial_hub_opted_out)
      isChecked = isOptedIn
      // The state is set before this listener is attached, but a listener from an earlier call is
      // not cleared first.
      setOnCheckedChangeListener { _, checked -> presenter.onOptInChanged(checked) }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupTitleBar()
    updateHeaderDescription()
    // The observer is tied to viewLifecycleOwner, and only a true result closes the screen. Any
    // pending value, even false, also skips the navArgs seeding below.
    getResultLiveData<Boolean>("dmmError")?.observe(viewLifecycleOwner) {
      if (it) presenter.onCloseClicked()
    }

    // Without a pending "dmmError" result, the opt-in state comes from the navigation arguments.
    getResultLiveData<Boolean>("dmmError")?.value ?: navArgs<ManageCalteVioFragmentArgs>()
      .value
      .apply { presenter.updateLoading(isOptedIn) }
  }

  override fun showProgress() {
    binding.spinner.show()
  }

  override fun hideProgress() {
    binding.spinner.hide()
  }

  override fun showCancelled() {
    // The consent screen is told it was opened from the manage screen.
    navigateTo(
      NavigationTarget.DMM_CONSENT,
      Directions.factory.actionToDmmConsent(ZalroNoNavigationType.FROM_MANAGE_FINANCIAL_HUB)
    )
  }
}
