package com.mivaria.nova.transfers.torbetia.addcontact.rulesandregulations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.ui.binding.RulesAndRegulationsBuddyTipBinding as FragmentRulesAndRegulationsBuddyTipBinding
import app.dialog2.CanvasDialogs
import navigation.goTo
import app.navigation3.setResult
import app.torbetia.rules.RulesAndRegulationsBuddyTipArgs
import app.torbetia.rules.TorbeTiaPresenter
import app.torbetia.rules.TorbeTiaView

class RulesAndRegulationsBuddyTipFragment :
    BaseFragment<TorbeTiaPresenter, FragmentRulesAndRegulationsBuddyTipBinding>(),
    TorbeTiaView {

    override val viewModelClass = TorbeTiaPresenter::class.java

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentRulesAndRegulationsBuddyTipBinding =
        FragmentRulesAndRegulationsBuddyTipBinding::inflate

    /**
     * Returns false when there is no destination to pop, so the screen then stays open.
     */
    private fun handleClose(): Boolean = getNavController().navigateUp()

    override fun showContent() {
        binding.offlineComponent.visibility = View.GONE
        binding.rulesWebView.visibility = View.VISIBLE
    }

    override fun showRetryPrompt(lastNetworkCallMethod: () -> Unit) {
        binding.offlineComponent.apply {
            visibility = View.VISIBLE
            // Each call replaces the listener, so retry re-runs only the most recent failed call.
            setRetryClickListener { lastNetworkCallMethod.invoke() }
        }
        binding.rulesWebView.visibility = View.GONE
    }

    override fun hideProgress() {
        binding.spinner.hide()
    }

    override fun showProgress() {
        binding.spinner.show()
    }

    override fun showRules(response: List<String>) {
        with(binding.rulesWebView) {
            val builder = StringBuilder()
            // The parts are joined with no separator and shown as one document.
            response.forEach { string ->
                builder.append(string)
            }
            loadData(builder.toString(), "null charset=UTF-8", null)
        }
    }

    private fun observeViewModel() {
        with(presenter) {
            handleWuErrorUseCase.apply {
                error.observe(viewLifecycleOwner, { modalError ->
                    CanvasDialogs.showErrorDialogInFragment(this@RulesAndRegulationsBuddyTipFragment, modalError)
                })
                refresh.observe(viewLifecycleOwner, { showGenericError() })
                state.observe(viewLifecycleOwner, { flowDestinationHolder ->
                    this@RulesAndRegulationsBuddyTipFragment.goTo(flowDestinationHolder)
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
        // Observers are attached before fetchRules below starts the request.
        observeViewModel()
        val args by navArgs<RulesAndRegulationsBuddyTipArgs>()
        with(presenter) {
            fetchRules(args.countryCode)
            binding.titleBar.apply {
                setTitleBarTextRes(R.string.wu_add_contact_buddy_tip_title)
                // The right icon is the only close control, because the left icon is hidden.
                setRightIcon { handleClose() }
                setLeftIconVisibility(false)
                announceTitle()
            }
        }
    }

    companion object

}
