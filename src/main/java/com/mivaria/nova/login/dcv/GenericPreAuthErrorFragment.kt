/*
 * Shows the DCV error screen. When the view is created, setupErrorView reads the DcvViewModel's
 * error entry and records a tracking event. It then fills the service-down component's title,
 * description and button label from that entry, using string resources when the entry is null. The
 * button is always shown, and tapping it tracks a continue event and hides the keyboard.
 */
package com.mivaria.nova.login.dcv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth4.BaseAuthenticatorFragment
import com.mivaria.banking.R
import app.ui.binding.PreauthErrorBinding as FragmentPreauthErrorBinding
import app.dcv.DcvViewModel

internal class GenericPreAuthErrorFragment : BaseAuthenticatorFragment<DcvViewModel, FragmentPreauthErrorBinding>() {

    override val screenTitle: String = "generic-dcv failing-couldnt complete request"
    override val presenterClass get() = DcvViewModel::class.java
    /**
     * Returns the single Inflater object, so every access yields the same instance.
     */
    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPreauthErrorBinding> get() = Inflater

    private object Inflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPreauthErrorBinding> {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentPreauthErrorBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupErrorView()
    }

    private fun setupErrorView() {
        val errorEntry = presenter.getErrorMessage()
        // Tracking runs every time the view is created, including after configuration changes.
        presenter.trackMfaDcv()
        binding.serviceDownComponent.apply {
            this.setTitleText(
                when (errorEntry) {
                    // A null entry replaces the title, description and button label with defaults
                    // all together.
                    null -> getString(R.string.dcv_generic_error_title)
                    else -> errorEntry.title
                }
            )
            this.setDescriptionText(
                when (errorEntry) {
                    null -> getString(R.string.dcv_generic_error_description)
                    else -> errorEntry.message
                }
            )
            this.setImageResource(R.drawable.ic_under_construction_service_unavailable)
            this.setButtonText(
                when {
                    // A missing or empty action list falls back to the default label; otherwise the first
                    // action's text is used.
                    errorEntry?.actions.isNullOrEmpty() -> getString(R.string.dcv_generic_error_cta)
                    else -> errorEntry?.actions?.firstOrNull()?.text
                }
            )
            // The label is forced to lower case whether it comes from the server or from
            // resources.
            this.setButtonTextLowerCase(true)
            this.setButtonVisible(true)
            // The tap handler does not navigate or dismiss. It only tracks the tap and hides the
            // keyboard.
            this.setButtonListener {
                presenter.trackContinue()
                authenticator.hideKeyboard()
            }
        }
    }
}
