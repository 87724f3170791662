/*
 * Screen for adding, editing or deleting a transaction note, driven by navigation arguments and a
 * presenter that validates and saves. Each user action (save, delete, back, title-bar back) is
 * forwarded to the presenter, which calls back into the view methods here to show inline
 * validation errors, dialogs, the blocking spinner, or to leave the screen. Note data is rebuilt
 * from the navigation arguments on every use through buildNoteArgs, so every tracking call sees
 * the same notes, account and transaction values. Leaving with a changed note hands the text back
 * to the previous destination before navigating up.
 */
package com.mivaria.nova.details.common.info.modifynote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.contacts.KeyboardUtils
import app.di4.BackPressHandler
import errors.ErrorDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.inject.screen.ModifyNoteFragmentArgs
import app.inject.screen.ModifyNotePresenter
import app.inject.screen.ModifyNoteView
import app.navigation3.setResultAndUpdate
import app.text.SpannableBuilder
import app.ui.binding.ModifyNoteBinding
import app.ui.feedback.SnackBarMessage
import app.ui2.BaseFragment
import budget.ui.NoteUiModel
import com.mivaria.banking.R
import modalerror.ErrorEntry

class ModifyNoteFragment : BaseFragment<ModifyNotePresenter, ModifyNoteBinding>(), ModifyNoteView,
    BackPressHandler {

    override val presenterClass: Class<ModifyNotePresenter> get() = ModifyNotePresenter::class.java

    override val bindingInflater: (
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attacher: Boolean
    ) -> ModifyNoteBinding get() = ModifyNoteBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.trackNoteDeleted(buildNoteArgs())
        setupTitleBar()
        setupBuddyTip()
        fillNoteText()
        bindActions()
    }

    override fun closeView() {
        binding.contentBlockingSpinner.show()
    }

    /**
     * Asks the presenter whether the typed text still matches the original note, then lets it
     * react to the current text, returning that earlier comparison.
     */
    override fun handleBackPress(): Boolean {
        val notes = buildNoteArgs().notes
        val unchanged = presenter.notesUnchanged(noteText, notes)
        presenter.onNotesChanged(noteText, notes)
        return unchanged
    }

    /**
     * Falls back to generic title and message strings when the entry or its fields are null;
     * failure tracking only happens when the entry exists and has a non-blank analytics code.
     */
    override fun showError(error: ErrorEntry?, errorCode: String?) {
        val titleText = error?.title
            ?: getString(R.string.error_generic_title)
        val messageText = error?.message
            ?: getString(R.string.error_generic_message)
        val dialog = ErrorDialogFragment.Builder()
            .setTitle(titleText)
            .setMessage(messageText)
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .build()
        handleDialogFragment(dialog)
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
        // track error
        if (!error?.analyticsCode.isNullOrBlank()) {
            presenter.trackNoteFailed(buildNoteArgs(), error?.analyticsCode ?: "")
        }
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Undoes the inline error state set by showError(Int), hiding the message and restoring the
     * title colour.
     */
    override fun showLoading() {
        binding.modifyNoteErrorMessage.isVisible = false
        context?.let {
            binding.modifyNoteTitle.setTextColor(ContextCompat.getColor(it, R.color.CanvasBlack))
        }
    }

    /**
     * Hides the keyboard first in both branches. With notesModified true and notes "" the empty
     * text is still returned under "notesModified" but no snackbar or save tracking follows; with
     * notes null no result is set at all.
     */
    override fun showNotes(notes: String?, notesModified: Boolean) {
        KeyboardUtils.hideSoftInputLogging(activity?.currentFocus)
        if (notesModified) {
            if (notes != null) setResultAndUpdate(
                notes,
                "notesModified"
            )
            navController.navigateUp()
            if (!notes.isNullOrBlank()) {
                EventBus.post(
                    TrackedEvent(
                        EventType.DISPLAY_SNACKBAR,
                        SnackBarMessage(messageRes = R.string.transaction_update_notes_success_message)
                    )
                )
                // track note saved
                presenter.trackNoteSaved(buildNoteArgs())
            }
        } else {
            navController.navigateUp()
        }
    }

    /**
     * Shows a leave confirmation; choosing leave routes through showNotes(null, false), which only
     * hides the keyboard and navigates up without returning a result. The discarded event is
     * tracked as soon as the dialog appears, before either button is chosen.
     */
    override fun setSaveEnabled(discardText: Boolean) {
        val dialog = ErrorDialogFragment.Builder()
            .setTitle(getString(R.string.modify_note_leave_error_dialog_title))
            .setMessage(getString(R.string.modify_note_leave_error_dialog_description))
            .setPositiveButtonText(getString(R.string.modify_note_leave_error_dialog_leave))
            .setPositiveListener {
                presenter.trackNoteCleared(buildNoteArgs(), discardText)
                showNotes(null, false)
            }
            .setNegativeButtonText(getString(R.string.cancel))
            .setNegativeListener { presenter.trackNoteEdited(buildNoteArgs(), discardText) }
            .build()
        handleDialogFragment(dialog)
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
        presenter.trackNoteDiscarded(buildNoteArgs(), discardText)
    }

    override fun showInvalidNoteError() {
        showError(R.string.modify_note_empty_error_message)
    }

    override fun showSpecialCharsError() {
        showError(R.string.modify_note_special_characters_error_message)
    }

    override fun showJavascriptError() {
        showError(R.string.modify_note_url_or_code_error_message)
    }

    private fun bindActions() {
        // Arguments are captured once here, so both click listeners use the accountKey as it was
        // at bind time.
        val noteArgs = buildNoteArgs()
        binding.modifyNoteSaveNoteButton.setOnClickListener {
            updateNotes(noteArgs.accountKey)
        }
        // The delete action is only offered for an existing, non-blank note
        if (!noteArgs.notes.isNullOrBlank()) {
            binding.modifyNoteDeleteNoteButton.apply {
                isVisible = true
                setOnClickListener {
                    showDeleteDialog(noteArgs.accountKey)
                }
            }
        }
    }

    private fun setupTitleBar() {
        binding.modifyNoteTitleBar.apply {
            setLeftIconBackListener {
                presenter.onNotesChanged(noteText, buildNoteArgs().notes)
            }
            // Uses isNullOrEmpty, unlike the delete-button checks, so a note of "  " gets the edit
            // title yet no delete button.
            setTitleBarTextRes(
                if (buildNoteArgs().notes.isNullOrEmpty()) R.string.transaction_details_add_note else R.string.transaction_details_edit_note
            )
            announceTitle()
        }
    }

    private fun setupBuddyTip() {
        val spannable = SpannableBuilder(context)
        spannable.appendText(getString(R.string.save_note_buddy_tip))

        // Same visibility rule as bindActions, which also attaches the click listener.
        binding.modifyNoteDeleteNoteButton.isVisible = !buildNoteArgs().notes.isNullOrBlank()
        binding.modifyNoteBuddyTip.apply {
            setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb)
            setDescription(spannable)
        }
    }

    private fun fillNoteText() {
        // A null note leaves the text area as inflated.
        buildNoteArgs().notes?.let { binding.modifyNoteTextArea.setText(it) }
    }

    private fun showDeleteDialog(accountKey: String) {
        val dialog = ErrorDialogFragment.Builder().apply {
            setTitle(getString(R.string.modify_note_dialog_delete_note_title))
            setMessage(getString(R.string.modify_note_dialog_delete_note_description))
            setPositiveButtonText(getString(R.string.yes))
            setPositiveListener {
                // Deletion is delegated to the presenter's updateNote with the note arguments;
                // this view does not clear the text itself.
                presenter.updateNote(accountKey, buildNoteArgs())
            }
            setNegativeButtonText(getString(R.string.no))
            setNegativeListener { presenter.trackNoteOpened(buildNoteArgs()) }
        }.build()
        handleDialogFragment(dialog)
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
        // track note closed
        presenter.trackNoteClosed(buildNoteArgs())
    }

    private fun updateNotes(accountKey: String) {
        // A null editable text is sent as an empty string, leaving validation to the presenter.
        presenter.onSaveClicked(noteText ?: "", accountKey)
    }

    private val noteText get() = binding.modifyNoteTextArea.text?.toString()

    private fun buildNoteArgs(): NoteUiModel {
        // The navArgs delegate is created on each call, so every caller gets a fresh NoteUiModel
        // built from the fragment's arguments.
        val args: ModifyNoteFragmentArgs by navArgs()
        return NoteUiModel(
            args.notes,
            args.accountType,
            args.transactionKey,
            args.dayToDayAccountType
        )
    }

    /**
     * Inline validation error: shows the message below the text area and recolours the title,
     * state that showLoading later clears.
     */
    private fun showError(
        @StringRes messageRes: Int
    ) = binding.run {
        modifyNoteErrorMessage.setText(messageRes)
        modifyNoteErrorMessage.isVisible = true
        context?.let {
            modifyNoteTitle.setTextColor(ContextCompat.getColor(it, R.color.ErrorMessaging))
        }
        // track error
        presenter.trackNoteUpdated(buildNoteArgs())
    }
}
