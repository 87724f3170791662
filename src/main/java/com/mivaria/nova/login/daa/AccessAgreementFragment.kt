/*
 * Shows the access agreement page in a web view and passes button taps, dialog choices and
 * authentication challenges between the screen and the presenter. onViewCreated loads the
 * agreement URI, wires both buttons and then starts the presenter through onSignInClicked.
 * showChallenge hands challenges to the authenticator, and showDeclineScreen opens a confirmation
 * dialog. The dialog carries a request code, so handleDialogFragment can recognise it and attach
 * the callbacks that report the user's choice back to the presenter.
 */
package com.mivaria.nova.login.daa

import app.daa.DaaPresenter
import app.daa.DaaView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.auth.model.MarvelAuthState
import app.auth4.BaseAuthenticatorFragment
import app.auth2.AuthChallenge
import com.mivaria.banking.R
import app.ui.binding.AccessAgreementBinding
import app.dialog.ParcelableDialogFragment

class AccessAgreementFragment : BaseAuthenticatorFragment<DaaPresenter, AccessAgreementBinding>(), DaaView {

    /**
     * Fixed flow id that is also used as the screen title.
     */
    private val flowId = "DAA"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccessAgreementBinding
        get() = AccessAgreementBinding::inflate

    override val screenTitle: String get() = flowId

    override val presenterClass: Class<DaaPresenter> = DaaPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button forwards its tap to the presenter through one of the private handlers below.
        // The decline button is explicitly enabled here.
        with(binding) {
            accessAgreementWebview.loadUrl(getString(R.string.uri_access_agreement))
            accessAgreementDeclineButton.setOnClickListener(this@AccessAgreementFragment::onAgreementAccepted)
            accessAgreementDeclineButton.isEnabled = true
            accessAgreementAcceptButton.setOnClickListener(this@AccessAgreementFragment::onAgreementDeclined)
            accessAgreementTitleBar.initialize()
        }
        // This runs on every view creation, including after recreation, so the presenter's sign-in
        // step starts again each time the view is rebuilt.
        presenter.onSignInClicked()
    }

    /**
     * Passes the challenges and the current step straight to the authenticator with no title or
     * message, leaving their presentation entirely to it.
     */
    override fun showChallenge(
        challengeList: List<AuthChallenge>,
        currentStep: MarvelAuthState.Step,
    ) {
        authenticator.answerChallenges(
            challenges = challengeList,
            stage = currentStep,
            title = null,
            message = null,
        )
    }

    private fun onAgreementAccepted(view: View) {
        presenter.onDeclineConfirmed()
    }

    private fun onAgreementDeclined(view: View) {
        presenter.onAccessAgreementSelected(declineAccepted = false)
    }

    /**
     * The base class handles the dialog first, and callbacks are then added only for the access
     * agreement popup. Dialogs of other types or with other request codes are left as they are. A
     * positive choice reports the agreement selection as true, and a negative choice tells the
     * presenter the decline was cancelled.
     */
    override fun handleDialogFragment(dialogFragment: DialogFragment) {
        super.handleDialogFragment(dialogFragment)

        if (dialogFragment is ParcelableDialogFragment) {
            if (dialogFragment.requestCode == DIALOG_ACCESS_AGREEMENT_POPUP) {

                dialogFragment.setOnPositiveClick {
                    presenter.onAccessAgreementSelected(true)
                }
                dialogFragment.setOnNegativeClick {
                    presenter.onDeclineCancelled()
                }
            }
        }
    }

    override fun showDeclineScreen() {
        val declineDescriptionDialog = ParcelableDialogFragment.Builder()
            .setRequestCode(DIALOG_ACCESS_AGREEMENT_POPUP)
            .setMessage(getString(R.string.access_agreement_popup_desc))
            .setPositiveButtonText(getString(R.string.access_agreement_accept))
            .setNegativeButtonText(getString(R.string.cancel))
            .build()

        // Callbacks are attached before show, so the dialog's buttons are already wired when it
        // appears.
        handleDialogFragment(declineDescriptionDialog)

        // The dialog is shown as a child of this fragment, tagged with its class's canonical name.
        declineDescriptionDialog.show(childFragmentManager, declineDescriptionDialog.javaClass.canonicalName)
    }

    companion object {
        /**
         * Request code that handleDialogFragment uses to recognise the decline confirmation
         * dialog.
         */
        private const val DIALOG_ACCESS_AGREEMENT_POPUP = 1
    }
}
