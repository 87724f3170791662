/*
 * Shows the autopay onboarding call-to-action screen and passes the user to the next autopay step
 * that the presenter picks. The screen's model is read from FlowRegistry twice. In onCreate it
 * goes to presenter.onSetupResult. In onViewCreated it is bound to the button, so a tap calls
 * presenter.onSetupModel. The presenter answers through the AutopayView callbacks, and each one
 * stores its model in FlowRegistry under the model's class before it navigates.
 */
package com.mivaria.nova.details.credit.autopay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autopay.AutopayOnboardingCtaUiModel
import autopay.AutopaySelectAccountTypeUiModel
import autopay.SetupBnsAutopayUiModel
import autopay.SetupOfiAutopayUiModel
import app.ui2.BaseFragment
import app.ui.binding.AutopayCtaBinding
import app.navigator.destination.NavigationTarget
import app.dialog2.showErrorDialogInFragment
import app.navigation3.FlowRegistry
import app.autopay.AutopayPresenter
import app.autopay.AutopayView

class AutopayOnboardingCtaFragment : BaseFragment<AutopayPresenter, AutopayCtaBinding>(),
    AutopayView {
    override val presenterClass: Class<AutopayPresenter>
        get() = AutopayPresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AutopayCtaBinding
        get() = AutopayCtaBinding::inflate

    /**
     * Runs before any view exists, so the presenter gets the model early. If FlowRegistry holds no
     * AutopayOnboardingCtaUiModel, onSetupResult is never called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (FlowRegistry.get(AutopayOnboardingCtaUiModel::class.java))?.let {
            presenter.onSetupResult(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setManageScreenTitle()
        (FlowRegistry.get(AutopayOnboardingCtaUiModel::class.java))?.let {
            binding.ctaButton.setOnClickListener { _ ->
                presenter.onSetupModel(it)
            }
        }

    }

    override fun showState(autopaySelectAccountTypeFragment: AutopaySelectAccountTypeUiModel) {
        // The put must come before navigateTo, because the destination fragment reads this model
        // back from FlowRegistry in its own onViewCreated.
        FlowRegistry.put(AutopaySelectAccountTypeUiModel::class.java, autopaySelectAccountTypeFragment)
        navigateTo(NavigationTarget.AUTO_PAY_SELECT_ACCOUNT_TYPE)
    }

    override fun showOfiSetup(setupAutopayUiModel: SetupOfiAutopayUiModel) {
        FlowRegistry.put(SetupOfiAutopayUiModel::class.java, setupAutopayUiModel)
        navigateTo(NavigationTarget.AUTO_PAY_OFI)
    }

    override fun showManageError() {
        navigateTo(NavigationTarget.AUTO_PAY_ERROR)
    }

    fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        hideProgress()
    }

    override fun runOnUi(function: () -> Unit) {
        // Shows the offline panel instead of running function right away. A retry tap hides the
        // panel first and then calls function, so a second failure can show the panel again.
        binding.offlineComponent.run {
            visibility = View.VISIBLE
            setRetryClickListener {
                binding.offlineComponent.visibility = View.GONE
                function()
            }
        }
    }

    override fun showResult(setupUiModel: SetupBnsAutopayUiModel) {
        FlowRegistry.put(SetupBnsAutopayUiModel::class.java, setupUiModel)
        navigateTo(NavigationTarget.AUTO_PAY_BNS)
    }

    private fun observeViewModel() {
        presenter.autopayErrorHandler.run {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so no callback touches a binding that is gone.
            error.observe(viewLifecycleOwner) {
                this@AutopayOnboardingCtaFragment.showErrorDialogInFragment(it)
            }
            dismiss.observe(viewLifecycleOwner) { showGenericError() }
        }
    }

    fun setManageScreenTitle() {
        binding.toolbar.titleBarTextRes = com.mivaria.banking.R.string.autopay_manage_screen_title
    }

    companion object
}
