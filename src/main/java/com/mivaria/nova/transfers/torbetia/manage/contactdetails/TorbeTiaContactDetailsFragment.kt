/*
 * Shows one saved transfer contact, read from FlowRegistry, and lets the user delete it.
 * onViewCreated fills the fields, starts observing the presenter's error LiveData, then hands the
 * display name to the presenter. The ContactView overrides are how the presenter reports back:
 * loading state, the avatar name and success. The delete button opens a type 1 confirmation
 * dialog. handleDialogFragment wires that dialog's primary button to presenter.submitContact. On
 * success the fragment sets a result, navigates up and posts a snackbar event.
 */
package com.mivaria.nova.transfers.torbetia.manage.contactdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui2.BaseFragment
import app.bundle.ManageTransfersContactUiModel as TransferContactUiModel
import com.mivaria.banking.R
import com.mivaria.canvascore.views.Avatar
import app.ui.binding.TorbeTiaContactDetailsBinding as FragmentTorbeTiaContactDetailsBinding
import errors.ErrorDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import app.navigation3.FlowRegistry
import app.navigation3.setResultAndUpdate
import app.contact.presenter.ContactPresenter
import app.contact.presenter.ContactView
import app.text.SpannableBuilder

class TorbeTiaContactDetailsFragment : BaseFragment<ContactPresenter, FragmentTorbeTiaContactDetailsBinding>(), ContactView {

    /**
     * Read once when the fragment is constructed. If FlowRegistry has no model, it stays null: the
     * detail fields keep their layout defaults and a delete submits an empty key.
     */
    private var contactDetails: TransferContactUiModel? = FlowRegistry.get(TransferContactUiModel::class.java)
    override val presenterClass: Class<ContactPresenter> = ContactPresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTorbeTiaContactDetailsBinding
        get() = FragmentTorbeTiaContactDetailsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before the presenter is called, so an error it posts during
        // onMessageReceived reaches an active observer.
        bindContactDetails()
        observeViewModel()
        presenter.onMessageReceived(contactDetails?.displayName)
    }

    private fun observeViewModel() {
        val errorUseCase = presenter.handleWuErrorUseCase
        // Both observers are tied to viewLifecycleOwner, so LiveData drops them when the view is
        // destroyed. The error value is shown as a dialog; a refresh value is ignored and only
        // triggers the generic error.
        errorUseCase.error.observe(viewLifecycleOwner) {
            showErrorDialogInFragment(it)
        }

        errorUseCase.refresh.observe(viewLifecycleOwner) {
            showGenericError()
        }
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showSuccess() {
        // Builds the snackbar text as the display name in the regular font, then a space, then the
        // deletion message. If context is null, the span is created with no typeface.
        val messageBuilder = SpannableBuilder(context)
        messageBuilder.appendTextWithSpan(
            contactDetails?.displayName,
            messageBuilder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )
        messageBuilder.appendText(getString(R.string.unicode_space))
        messageBuilder.appendText(getString(R.string.delete_contact_toast_message))

        // Lets the previous screen know that the contact was deleted
        setResultAndUpdate(
            "",
            "wuContactDeleted"
        )
        // Navigation happens first, and the snackbar goes through EventBus rather than this
        // fragment's own view, which is being left.
        navController.navigateUp()

        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = messageBuilder
                )
            )
        )
    }

    override fun showMessage(contactName: String) {
        // The avatar is built from the name the presenter returns, at the extra-large size.
        binding.torbeTiaContactDetailsAvatar.setAvatar(
            contactName,
            Avatar.Companion.Size.TYPE_EXTRA_LARGE
        )
    }

    private fun bindContactDetails() {
        with(binding) {
            torbeTiaContactDetailsTitleBar.apply {
                setTitleBarTextRes(R.string.contact_details)
                announceTitle()
            }
            // Clicking only opens the confirmation dialog; deletion waits for its primary button.
            torbeTiaContactDetailsDeleteButton.setOnClickListener { showDeleteDialog() }
            contactDetails?.let {
                torbeTiaContactDetailsName.text = it.displayName
                // A null country gives a null name, which leaves the TextView empty.
                torbeTiaContactDetailsCountry.text = it.wuCountry?.name
                torbeTiaContactDetailsCurrency.text = it.defaultCurrency

                // These optional rows are only ever made visible here, never hidden. For a blank
                // value such as "  ", the row keeps whatever visibility the layout declares.
                if (!it.state.isNullOrBlank()) {
                    provinceStateDivider.visibility = View.VISIBLE
                    torbeTiaContactDetailsProvinceStateLabel.visibility = View.VISIBLE
                    torbeTiaContactDetailsProvinceState.visibility = View.VISIBLE
                    torbeTiaContactDetailsProvinceState.text = it.state
                }

                if (!it.city.isNullOrBlank()) {
                    cityDivider.visibility = View.VISIBLE
                    torbeTiaContactDetailsCityLabel.visibility = View.VISIBLE
                    torbeTiaContactDetailsCity.visibility = View.VISIBLE
                    torbeTiaContactDetailsCity.text = it.city
                }

                if (!it.question.isNullOrBlank()) {
                    questionDivider.visibility = View.VISIBLE
                    torbeTiaContactDetailsQuestionLabel.visibility = View.VISIBLE
                    torbeTiaContactDetailsQuestion.visibility = View.VISIBLE
                    torbeTiaContactDetailsQuestion.text = it.question
                }

                // isIdRequired is nullable, so both null and false show "no".
                torbeTiaContactDetailsIdRequired.text = if (it.isIdRequired == true)
                    context?.getString(R.string.yes)
                else
                    context?.getString(R.string.no)
            }
        }
    }

    private fun showDeleteDialog() {
        val nameSpan = SpannableBuilder(context)
        nameSpan.appendTextWithSpan(
            contactDetails?.displayName,
            nameSpan.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )

        // Type 1 is the marker that handleDialogFragment checks before attaching the delete
        // action.
        val errorDialog = ErrorDialogFragment.Builder()
            .setType(1)
            .setTitle(getString(R.string.delete_contact))
            .setMessage(getString(R.string.delete_contact_message, nameSpan))
            .setPrimaryButton(getString(R.string.delete_contact_primary_text))
            .setSecondaryButton(getString(R.string.cancel))
            .build()

        // Called explicitly before show so the primary action is attached by the time the dialog
        // can be clicked.
        handleDialogFragment(errorDialog)
        errorDialog.show(childFragmentManager, errorDialog.javaClass.canonicalName)
    }

    /**
     * Only an ErrorDialogFragment of type 1 gets the delete action. Any other dialog receives only
     * the base class handling.
     */
    override fun handleDialogFragment(dialog: DialogFragment) {
        super.handleDialogFragment(dialog)

        if (dialog is ErrorDialogFragment) {
            // Type 1 is the delete confirmation built in showDeleteDialog
            if (dialog.type == 1) {
                dialog.setPrimaryAction {
                    presenter.submitContact(contactDetails?.contactKey ?: "")
                }
            }
        }
    }

    companion object
}
