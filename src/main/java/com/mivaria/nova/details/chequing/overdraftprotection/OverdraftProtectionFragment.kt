/*
 * Displays overdraft protection details for a chequing account, with the presenter deciding what
 * to show and calling the view methods here. onViewCreated hands the presenter the
 * OverdraftProtectionUiModel from FlowRegistry together with the opted-in flag from the navigation
 * arguments. Each show method makes its section visible and fills it; the limit, apply and
 * change-plan clicks log an event and ask the presenter to refresh features, and
 * setChequingEnabled routes to one of two product-application flows. The toolbar title joins the
 * chequing label and short account number in different fonts, with a spoken description built from
 * the accessibility account number.
 */
package com.mivaria.nova.details.chequing.overdraftprotection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.apply.ProdAppsDirections
import app.factory.OverdraftProtectionFragmentArgs
import app.factory.OverdraftProtectionPresenter
import app.factory.OverdraftProtectionView
import app.fonts.AppFonts
import app.mfa.Directions
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget
import app.screens.OverdraftProtectionUiModel
import app.text.SpannableBuilder
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.ui.binding.OverdraftProtectionBinding as FragmentOverdraftProtectionBinding
import com.mivaria.nova.navigator.params.ProdAppsFlow

class OverdraftProtectionFragment : BaseFragment<OverdraftProtectionPresenter, FragmentOverdraftProtectionBinding>(),
  OverdraftProtectionView {

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOverdraftProtectionBinding
    get() = FragmentOverdraftProtectionBinding::inflate
  override val presenterClass = OverdraftProtectionPresenter::class.java

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args by navArgs<OverdraftProtectionFragmentArgs>()
    presenter.showUiModel(
      FlowRegistry.get(OverdraftProtectionUiModel::class.java),
      args.isOptedIn
    )
  }

  override fun showAmountAndAccount(amount: String?, accountNumber: String?) {
    binding.limitContainer.visibility = View.VISIBLE
    val amountBuilder = SpannableBuilder(context).appendText(amount)
    // The account number is appended only when non-empty, after a unicode space, both at the
    // font_14 absolute size, while the amount keeps the default size; a null or empty account
    // number leaves just the amount.
    if (!accountNumber.isNullOrEmpty()) {
      amountBuilder
        .appendResourceWithSpan(
          R.string.unicode_space,
          amountBuilder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14)
        )
        .appendTextWithSpan(
          accountNumber,
          amountBuilder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14)
        )
    }
    with(binding) {
      limitAmount.text = amountBuilder
      // The click itself does not navigate; it logs the screen view and then asks the presenter to
      // refresh features.
      limitIncreaseContainer.setOnClickListener {
        presenter.logScreenView()
        presenter.refreshFeatures()
      }
    }
  }

  private fun launchNewApplyFlow() {
    navigateTo(
      NavigationTarget.PROD_APPS,
      ProdAppsDirections.toDirections(
        ProdAppsFlow.NEW_APPLY_INCREASE_OVERDRAFT
      )
    )
  }

  override fun showToolbarTitle(shortAccountNumber: String?, accessibilityAccountNumber:String) {
    val chequingText = SpannableBuilder(context)
    chequingText.appendTextWithSpan(
        getString(R.string.account_type_chequing),
        chequingText.createTypefaceSpan(
            context?.let { AppFonts.getRegularFont(it) }
        )
    )
    // A plain space separates the regular-font chequing label from the default-font short account
    // number.
    chequingText.appendText(getString(R.string.unicode_space))
    chequingText.appendTextWithSpan(
        shortAccountNumber,
        chequingText.createTypefaceSpan(
            context?.let { AppFonts.getDefaultFont(it) }
        )
    )
    binding.titleBar.apply {
      titleBarText = chequingText

      titleBarContentDescription =
          getString(R.string.details_account_title_description,
                  getString(R.string.account_type_chequing),
                  accessibilityAccountNumber)
      // The help icon opens search help keyed to overdraft_protection.
      setHelpIcon {
        navigateTo(
            NavigationTarget.SEARCH_HELP,
            Directions.factory.actionToSearchHelp(searchKey = "overdraft_protection")
        )
      }
      announceTitle()
    }
  }

  override fun setChequingEnabled(oldChequingEnabled: Boolean) {
    // False selects the APPLY_INCREASE_OVERDRAFT flow; true goes through launchNewApplyFlow to
    // NEW_APPLY_INCREASE_OVERDRAFT.
    if (!oldChequingEnabled) {
      navigateTo(
        NavigationTarget.PROD_APPS,
        ProdAppsDirections.toDirections(
          ProdAppsFlow.APPLY_INCREASE_OVERDRAFT
        )
      )
    } else {
      launchNewApplyFlow()
    }
  }

  override fun showPlansTitle(place: Int) {
    binding.planTitle.apply {
      visibility = View.VISIBLE
      // place is used as a string resource id.
      text = getString(place)
    }
  }

  override fun showUnInsuredPayPerUseCard(titleStringRes: Int, description: String) {
    binding.payPerUseCard.apply {
      visibility = View.VISIBLE
      // The card is shown without an icon, its header click toggles expansion, and the
      // accessibility label is updated last, after the title and description are set.
      setIcon(null)
      setCardTitleRes(titleStringRes)
      setCardDescription(description)
      setExpandableCardHeaderOnClick {
        toggle()
      }
      updateAccessibilityLabel()
    }
  }

  override fun showUnInsuredMonthlyCard(titleStringRes: Int, description: String) {
    binding.monthlyCard.apply {
      visibility = View.VISIBLE
      // Same setup as the pay-per-use card, applied to the monthly card.
      setIcon(null)
      setCardTitleRes(titleStringRes)
      setCardDescription(description)
      setExpandableCardHeaderOnClick {
        toggle()
      }
      updateAccessibilityLabel()
    }
  }

  override fun showApplyButton() {
    binding.applyButton.apply {
      visibility = View.VISIBLE
      setOnClickListener {
        // Logs the primary action before refreshing features, matching the other click handlers
        // that log first and refresh second.
        presenter.logPrimaryAction()
        presenter.refreshFeatures()
      }
    }
  }

  override fun showPlanType(planTypeId: Int, descriptionId: Int?) {
    with(binding) {
      planContainer.visibility = View.VISIBLE
      planType.text = getString(planTypeId)
      // With no description id the description view is hidden; with one, only its text is set and
      // its visibility is left unchanged.
      if (descriptionId != null) {
        descriptionId.let { planDescription.text = getString(it) }
      } else {
        planDescription.visibility = View.GONE
      }
      planChangePlanContainer.setOnClickListener {
        presenter.logSecondaryAction()
        presenter.refreshFeatures()
      }
    }
  }

  override fun showPlanTitle(titleId: Int, optionalId: Int?, descriptionId: Int) {
    with(binding) {
      this.title.text = getString(titleId)
      this.title.visibility = View.VISIBLE
      // The subtitle is filled and shown only when optionalId is non-null; otherwise it keeps its
      // current text and visibility.
      optionalId?.let {
        this.subtitle.text = getString(it)
        this.subtitle.visibility = View.VISIBLE
      }
      this.description.text = getString(descriptionId)
      this.description.visibility = View.VISIBLE
    }
  }

}
