/*
 * Shows the rules-and-regulations text for a country code, taken from the navigation arguments, as
 * HTML in the response view. It also handles a blocking spinner, an offline/retry panel and error
 * events from the presenter. The presenter drives the screen through the TorbeTiaView callbacks.
 * onViewCreated subscribes to the presenter's error use-case streams before it calls fetchRules,
 * so events emitted while fetching are not missed.
 */
package com.mivaria.nova.transfers.torbetia.addcontact.rulesandregulations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.ui.binding.RulesAndRegulationsBuddyTipBinding as FragmentRulesAndRegulationsBuddyTipBinding
import app.dialog2.showErrorDialogInFragment
import app.navigation3.setResult
import app.torbetia.rules.RulesAndRegulationsBuddyTipFragmentArgs
import app.torbetia.rules.TorbeTiaPresenter
import app.torbetia.rules.TorbeTiaView

class RulesAndRegulationsBuddyTipFragment :
    BaseFragment<TorbeTiaPresenter, FragmentRulesAndRegulationsBuddyTipBinding>(),
    TorbeTiaView {

    override val presenterClass = TorbeTiaPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRulesAndRegulationsBuddyTipBinding =
        FragmentRulesAndRegulationsBuddyTipBinding::inflate

    /**
     * Returns navigateUp's result. It is wired to the title bar's right icon as the screen's only
     * close action.
     */
    private fun handleClose(): Boolean = navController.navigateUp()

    override fun showContent() {
        // Together with showRetryPrompt, this keeps only one of the offline panel and the response
        // view visible at a time.
        binding.torbeTiaRulesOfflineComponent.visibility = View.GONE
        binding.rulesAndRegulationsResponse.visibility = View.VISIBLE
    }

    override fun showRetryPrompt(lastNetworkCallMethod: () -> Unit) {
        binding.torbeTiaRulesOfflineComponent.apply {
            visibility = View.VISIBLE
            // Tapping retry re-runs whatever call the presenter passed in, so the presenter
            // decides what is retried.
            setRetryClickListener { lastNetworkCallMethod.invoke() }
        }
        binding.rulesAndRegulationsResponse.visibility = View.GONE
    }

    override fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    override fun showRules(response: List<String>) {
        with(binding.rulesAndRegulationsResponse) {
            val builder = StringBuilder()
            // Pieces are joined with no separator, so ["<p>a</p>", "<p>b</p>"] becomes
            // "<p>a</p><p>b</p>" and is loaded as one HTML document.
            response.forEach { string ->
                builder.append(string)
            }
            loadData(builder.toString(), "text/html; charset=UTF-8", null)
        }
    }

    private fun observeViewModel() {
        with(presenter) {
            handleWuErrorUseCase.apply {
                // Observers use viewLifecycleOwner, so they detach when the view is destroyed and
                // are not doubled if the view is recreated.
                error.observe(viewLifecycleOwner, { modalError ->
                    this@RulesAndRegulationsBuddyTipFragment.showErrorDialogInFragment(modalError)
                })
                refresh.observe(viewLifecycleOwner, { showGenericError() })
                state.observe(viewLifecycleOwner, { flowDestinationHolder ->
                    this@RulesAndRegulationsBuddyTipFragment.navigateTo(flowDestinationHolder)
                })
                dialog.observe(viewLifecycleOwner, { flowDestinationHolder ->
                    this@RulesAndRegulationsBuddyTipFragment.setResult(flowDestinationHolder, "UI_ERROR")
                    navController.navigateUp()
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // The navArgs delegate reads the arguments lazily, at their first use in the fetchRules
        // call.
        val args by navArgs<RulesAndRegulationsBuddyTipFragmentArgs>()
        with(presenter) {
            fetchRules(args.countryCode)
            binding.rulesAndRegulationsTitle.apply {
                setTitleBarTextRes(R.string.wu_add_contact_buddy_tip_title)
                setRightIcon { handleClose() }
                // Only the right (close) icon stays active. The left icon is hidden.
                setLeftIconVisibility(false)
                announceTitle()
            }
        }
    }

    companion object

}
