/*
 * Shows a read-only summary of a pending contact request taken from FlowRegistry, and lets the
 * user submit it through the presenter. The presenter's error handler is observed to show error
 * dialogs and generic errors, to navigate, and to return modal errors to the previous screen.
 * savePinFlag opens PIN verification. A "PinVerified" result delivered back to this screen runs
 * showMessage, which posts a snackbar, pops the add-contact screens and publishes the key as
 * "wuContactSuccess". onViewCreated and showMessage each read the contact from FlowRegistry on
 * their own.
 */
package com.mivaria.nova.transfers.torbetia.addcontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.mivaria.banking.R
import app.ui.binding.WuAddContactReviewBinding as FragmentWuAddContactReviewBinding
import com.mivaria.nova.navigator.params.PinVerificationFlow
import app.ui2.BaseFragment
import app.navigator.destination.NavigationTarget
import app.dialog2.showErrorDialogInFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import tortabex.ContactRequestUiModel
import app.navigation3.FlowRegistry
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.navigation3.setResultAndUpdate
import app.navigation3.setResult
import app.pin.verification.PinVerifyDirections
import app.text.SpannableBuilder
import app.lanvedex.TorbeTiaTransferView
import app.lanvedex.TorbeTiaTransferViewModel

internal class WuAddContactReviewFragment : BaseFragment<TorbeTiaTransferViewModel, FragmentWuAddContactReviewBinding>(), TorbeTiaTransferView {
    override fun showLoading() = binding.contentBlockingSpinner.show()
    override fun hideLoading() = binding.contentBlockingSpinner.hide()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWuAddContactReviewBinding
        get() = FragmentWuAddContactReviewBinding::inflate
    override val presenterClass: Class<TorbeTiaTransferViewModel>
        get() = TorbeTiaTransferViewModel::class.java

    private fun setupTitleBar() {
        with(binding.titleBar) {
            setTitleBarTextRes(R.string.add_new_contact)
            announceTitle()
        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so updates stop once the view is destroyed. A
     * modal error is stored as the "UI_ERROR" result before navigating up, so the previous screen
     * receives it instead of this one showing it.
     */
    private fun observeViewModel() = with(presenter.getErrorHandler()) {
        error.observe(viewLifecycleOwner) { this@WuAddContactReviewFragment.showErrorDialogInFragment(it) }
        refresh.observe(viewLifecycleOwner) { showGenericError() }
        state.observe(viewLifecycleOwner) { navigateTo(it) }
        dialog.observe(viewLifecycleOwner) { modalError ->
            setResult(modalError, "UI_ERROR")
            navController.navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key from this result is passed to showMessage, and the result is then cleared so a
        // later observe does not handle the same key twice.
        getResultLiveData<String>("PinVerified")?.observe(viewLifecycleOwner) { pinKey ->
            showMessage(pinKey)
            clearResult("PinVerified")
        }
        setupTitleBar()
        observeViewModel()

        // The offline panel is hidden each time the view is created; only
        // offlineAccessCacheClicked shows it again.
        binding.contactOfflineComponent.isGone = true
        // May be null, and every read below uses safe calls, so a missing contact leaves values
        // empty instead of throwing.
        val contact: ContactRequestUiModel? = FlowRegistry.get(ContactRequestUiModel::class.java)
        //  First Name & Last Name
        val nameDescription = SpannableBuilder(context)
        nameDescription.appendText(contact?.firstName)
        nameDescription.appendText(getString(R.string.unicode_space))
        nameDescription.appendText(contact?.lastName)
        binding.contactReview.description = nameDescription.toString()

        //  Country Name & Country Code
        val countryDescription = SpannableBuilder(context)
        countryDescription.appendText(contact?.country?.name)
        countryDescription.appendText(getString(R.string.unicode_space))
        countryDescription.appendText(getString(R.string.left_parentheses))
        countryDescription.appendText(contact?.country?.countryCode)
        countryDescription.appendText(getString(R.string.right_parentheses))
        binding.countryReview.description = countryDescription.toString()

        //  Currency Value
        binding.currencyReview.description = contact?.defaultPickupCurrency

        //  State
        contact?.state?.stateProvinceName?.apply {
            // The row is made visible only for a non-empty name; otherwise its visibility stays as
            // the layout sets it.
            if (isNotEmpty()) {
                with(binding.stateProvinceReview) {
                    isVisible = true
                    description = this@apply
                }
            }
        }

        //  City
        contact?.city?.apply {
            // The same rule as the state row: an empty or null city leaves the row untouched.
            if (isNotEmpty()) {
                with(binding.cityReview) {
                    isVisible = true
                    description = this@apply
                }
            }
        }

        //  Security Question & Answer
        val securityQuestion = contact?.securityQuestion
        val securityAnswer = contact?.securityAnswer
        // Both values must be non-empty; if either is missing, neither row is revealed.
        if (!securityQuestion.isNullOrEmpty() && !securityAnswer.isNullOrEmpty()) {
            binding.secQuestionReview.apply {
                isVisible = true
                description = securityQuestion
            }

            binding.secAnswerReview.apply {
                isVisible = true
                description = securityAnswer
            }
        }

        //  ID Required For Pickup
        contact?.isIdRequiredForPickup?.apply {
            // A null flag leaves the description unset; true maps to the yes string and false to
            // the no string.
            binding.idRequiredReview.description =
                context?.getString(
                    if (this) R.string.yes else R.string.no
                )
        }

        binding.submitContactButton.setOnClickListener {
            // Passes the contact captured when the view was created, which may be null.
            presenter.submitRequest(contact)
        }
    }

    override fun showMessage(recipientKey: String) {
        // Reads the contact again, because this method runs from the PIN result observer rather
        // than from onViewCreated.
        val contact: ContactRequestUiModel? = FlowRegistry.get(ContactRequestUiModel::class.java)
        val fullName = StringBuilder().run {
            append(contact?.firstName)
            append(context?.getString(R.string.unicode_space))
            append(contact?.lastName)
        }.toString()
        if (fullName.isNotEmpty()) {
            val addContactSnackbarMessage = SpannableBuilder(context)
            // Both typefaces are null while the fragment has no context, and they are passed on as
            // null in that case.
            val regularTypeface = context?.let { AppFonts.getRegularFont(it) }
            addContactSnackbarMessage.appendTextWithSpan(
                fullName,
                addContactSnackbarMessage.createTypefaceSpan(regularTypeface)
            )
            val defaultTypeface = context?.let { AppFonts.getDefaultFont(it) }
            addContactSnackbarMessage.appendResourceWithSpan(
                R.string.add_contact_successful_text,
                addContactSnackbarMessage.createTypefaceSpan(defaultTypeface)
            )

            EventBus.post(
                TrackedEvent(
                    EventType.DISPLAY_SNACKBAR,
                    SnackBarMessage(
                        message = addContactSnackbarMessage
                    )
                )
            )
        }
        // The back stack is popped through the add-contact info screen first, and the success
        // result is set only after that.
        popBackToInclusive(NavigationTarget.WU_ADD_CONTACT_INFO, true)
        setResultAndUpdate(recipientKey, "wuContactSuccess", true)
    }

    override fun savePinFlag(key: String, isPinRequired: Boolean) {
        // Starts PIN verification for the WU_CONTACT flow with the given key and flag. This screen
        // listens for the outcome under the "PinVerified" result.
        navigate(
            NavigationTarget.PIN_VERIFY,
            PinVerifyDirections.toPinVerify(
                PinVerificationFlow.WU_CONTACT,
                key,
                isPinRequired
            )
        )
    }

    override fun offlineAccessCacheClicked(lastNetworkCallMethod: () -> Unit) {
        // Hides the whole review and shows the offline panel. Retry reruns the given call, but the
        // listener itself does not restore the review.
        binding.apply {
            contactOfflineComponent.isVisible = true
            contactRootView.isVisible = false
            contactOfflineComponent.setRetryClickListener { lastNetworkCallMethod() }
        }
    }
}
