/*
 * Shows one saved contact's details, taken from FlowRegistry, and lets the user delete that
 * contact. loadContact passes the contact to ImmTransferPresenter. The ImmView overrides below
 * show what the presenter sends: the title, the avatar, the nickname, rows of details, and the
 * delete button wiring. Deleting goes through a confirmation dialog. showSuccess then sets a
 * result, posts a snackbar on EventBus and navigates up, while showNoInternet swaps in an offline
 * view whose retry runs loadContact again.
 */
package com.mivaria.nova.transfers.imm.viewcontact.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.mivaria.banking.R
import com.mivaria.canvascore.views.Avatar
import app.ui.binding.ImmViewContactDetailsBinding as FragmentImmViewContactDetailsBinding
import errors.ErrorDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import imm.DetailRowView
import imm.DoubleDetailRowView
import imm.ImmTransferPresenter
import imm.ImmView
import vallalor.VallaLorDetailsUiModel
import app.navigation3.FlowRegistry
import app.navigation3.setResult
import app.text.SpannableBuilder
import app.ui2.BaseFragment

class VallaLorDetailsFragment : BaseFragment<ImmTransferPresenter, FragmentImmViewContactDetailsBinding>(),
    ImmView {

    override val presenterClass: Class<ImmTransferPresenter>
        get() = ImmTransferPresenter::class.java

    /**
     * Looked up again on every access rather than cached. Each use sees whatever FlowRegistry
     * holds at that moment, and null is handled with safe calls.
     */
    private val contact: VallaLorDetailsUiModel? get() = FlowRegistry.get(VallaLorDetailsUiModel::class.java)

    companion object

    /**
     * The contact's name is placed in the dialog message in the regular font. If the contact or
     * its name is null, that part of the message stays empty.
     */
    private fun showDeleteDialog() {
        val nameSpannable = SpannableBuilder(context)
        contact?.getCreditorFullName()?.let { name ->
            nameSpannable.appendWithSpan(
                name,
                nameSpannable.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
            )
        }
        val deleteDialog = ErrorDialogFragment.Builder()
            .setType(1)
            .setTitle(getString(R.string.delete_contact))
            .setMessage(getString(R.string.delete_contact_message, nameSpannable))
            .setPositiveButtonText(getString(R.string.delete_contact_primary_text))
            .setNegativeButtonText(getString(R.string.cancel))
            .setPositiveClickListener { presenter.onConfirmClicked(contact) }
            .build()

        handleDialogFragment(deleteDialog)
        deleteDialog.show(childFragmentManager, deleteDialog.javaClass.canonicalName)
    }

    /**
     * Hides the offline view and restores the scrolling content before asking the presenter for
     * data, so a retry after showNoInternet brings the content back.
     */
    private fun loadContact() {
        binding.offlineComponent.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
        presenter.onDetailsLoaded(contact)
    }

    override fun showContactForm() {
        binding.deleteButton.setOnClickListener { showDeleteDialog() }
    }

    override fun showHeaderText(contactName: String) {
        binding.avatar.setAvatar(contactName, Avatar.Companion.Size.TYPE_EXTRA_LARGE)
    }

    override fun showTwoFieldDetails(
        firstTitle: String,
        firstValue: String,
        secondTitle: String,
        secondValue: String,
        dividerVisible: Boolean?
    ) {
        val details = context?.let { DoubleDetailRowView(it) }
        // A null dividerVisible counts as no divider.
        details?.setDetails(firstTitle, firstValue, secondTitle, secondValue, dividerVisible == true)
        binding.rowContainer.addView(details)
    }

    override fun setNickname(title: String) {
        binding.avatarName.text = title
    }

    override fun showField(title: String, value: String, showDivider: Boolean) {
        val details = DetailRowView(requireContext())
        details.setRow(title, value)
        binding.rowContainer.addView(details)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentImmViewContactDetailsBinding
        get() = FragmentImmViewContactDetailsBinding::inflate

    /**
     * The message is the contact's name in the regular font, then a space, then the deletion text.
     * A missing name gives an empty string.
     */
    override fun showSuccess() {
        val message = SpannableBuilder(context)
        message.appendWithSpan(
            contact?.getCreditorFullName().orEmpty(),
            message.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )
        message.append(getString(R.string.unicode_space))
        message.append(getString(R.string.delete_contact_toast_message))

        // The result is set before navigating up so the previous screen can receive
        // "vallaLorDeleted".
        setResult("", "vallaLorDeleted")
        EventBus.post(TrackedEvent(EventType.DISPLAY_SNACKBAR, SnackBarMessage(message = message)))
        navController.navigateUp()
    }

    override fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    /**
     * Retrying runs the whole load again through loadContact.
     */
    override fun showNoInternet() {
        binding.offlineComponent.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        binding.offlineComponent.setRetryClickListener { loadContact() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the binding's views exist before the presenter starts
        // filling rows.
        loadContact()
    }

    override fun setTitleResource(@StringRes titleRes: Int) {
        binding.titleBar.setTitleBarTextRes(titleRes)
    }
}
