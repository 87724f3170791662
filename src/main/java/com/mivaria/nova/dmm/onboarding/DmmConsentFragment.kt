/*
 * Shows the consent screen: it reads the flow from the navigation arguments, hands it to the
 * presenter, and the presenter then drives the screen through the view callbacks below. The
 * presenter asks for the greeting, three markdown text blocks, the spinner and the offline notice.
 * Button taps go back to the presenter with a flag that says whether the flow came from the
 * financial hub. Leaving the screen happens in setOptInEnabled, setLoading and the back handler,
 * so the presenter's calls decide where the user lands.
 */
package com.mivaria.nova.dmm.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.ui.binding.FragmentDmmConsentBinding
import app.zalrono.DmmConsentFragmentArgs
import app.zalrono.ZalroNoPresenter2
import app.zalrono.ZalroNoView2
import app.text.SpannableBuilder
import app.navigation3.setResultAndUpdate
import app.navigator.destination.NavigationTarget
import app.mfa.BankingNavDirections
import app.dialog2.showErrorDialogInFragment
import app.di4.BackPressHandler
import modalerror.ModalError
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.dmm.DmmCalteVioNavigationType
import com.mivaria.nova.navigator.params.dmm.ZalroNoNavigationType

class DmmConsentFragment : BaseFragment<ZalroNoPresenter2, FragmentDmmConsentBinding>(),
  ZalroNoView2, BackPressHandler {

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDmmConsentBinding
    get() = FragmentDmmConsentBinding::inflate

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // navArgs is a lazy delegate, so the arguments are read here on first use of args, and the
    // flow decides both the presenter setup and the flag passed by each button.
    val args by navArgs<DmmConsentFragmentArgs>()
    val fromCalteVio =
      args.flow == ZalroNoNavigationType.FROM_MANAGE_FINANCIAL_HUB
    // The presenter is initialized before it is told which flow opened the screen.
    with(presenter) {
      initialize()
      onNavigated(args.flow)
    }
    with(binding) {
      // Both buttons share the fromCalteVio flag captured once above, so the presenter can pick a
      // follow-up per flow.
      notNowButton.setOnClickListener {
        presenter.setCommunicationsEnabled(fromCalteVio)
      }
      getStartedButton.setOnClickListener {
        presenter.optIn(fromCalteVio)
      }
    }
  }

  override fun showHeader(name: String?, greetingsText: SpannableBuilder) {
    // The name-based greeting is used when a name is given, otherwise the no-name string; either
    // one plus a newline goes in front of the presenter's text, so the greeting sits on its own
    // first line.
    val dmmGreeting = if (name != null) {
      requireContext().getString(R.string.dmm_consent_greeting_text, name)
    } else {
      requireContext().getString(R.string.dmm_consent_greeting_text_no_name)
    }
    greetingsText?.insert(0, "$dmmGreeting\n")

    with(binding.contentBlock.consentNameText) {
      text = greetingsText ?: dmmGreeting
      // The focus event and then the announcement event make screen readers move to and read the
      // greeting right after it is set.
      sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
      sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
    }
  }

  override fun renderPrimaryMarkdown(renderedText: SpannableBuilder) {
    binding.contentBlock.consentTextBoxTitle.setText(renderedText)

  }

  override fun renderSecondaryMarkdown(renderedText: SpannableBuilder) {
    binding.contentBlock.consentFirstDescText.setText(renderedText)
  }

  override fun renderTertiaryMarkdown(renderedText: SpannableBuilder) {
    binding.contentBlock.consentSecondDescText.setText(renderedText)
  }

  /**
   * Whatever the flag, this closes the screen; a true value first sets a true result under the
   * "dmmError" key.
   */
  override fun setLoading(isLoading: Boolean) {
    if (isLoading) {
      setResultAndUpdate(true, "dmmError")
    }
    navController.navigateUp()
  }

  fun showLoading() {
    binding.contentBlockingSpinner.show()
  }


  /**
   * Shows the offline component and holds the given action until retry is tapped, when the
   * component hides itself and then runs the action.
   */
  override fun runWhenVisible(function: () -> Unit) {
    with(binding.consentOfflineComponent) {
      setVisibility(View.VISIBLE)
      setRetryClickListener {
        visibility = View.GONE
        function()
      }
    }
  }

  override fun hideLoading() {
    binding.contentBlockingSpinner.hide()
  }

  /** Takes away the offline notice before a new opt-in attempt. */
  override fun clearNotice() {
    binding.consentOfflineComponent.visibility = View.GONE
  }

  /**
   * A true flag goes to the advice screen tagged as coming from consent; false goes to root home.
   */
  override fun setOptInEnabled(isDmmFlow: Boolean) {
    if (isDmmFlow) {
      navigateTo(
        NavigationTarget.ADVICE,
        BankingNavDirections.toAdviceAction(DmmCalteVioNavigationType.FROM_CONSENT_SCREEN)
      )
    } else {
      navigateTo(NavigationTarget.ROOT_HOME)
    }
  }

  override val presenterClass: Class<ZalroNoPresenter2>
    get() = ZalroNoPresenter2::class.java

  override fun showModalError(modalError: ModalError) {
    showErrorDialogInFragment(modalError)
  }

  /**
   * Back notifies the presenter, goes to root home and returns true, so the press counts as
   * handled.
   */
  override fun onBackPressed(): Boolean {
    presenter.onGetStarted()
    navigateTo(NavigationTarget.ROOT_HOME)
    return true
  }

}
