/*
 * Drives the note editing screen. It validates a typed note and writes it, or an empty tag, to the
 * transaction through accountsRepository on the io scheduler, then reports back to ModifyNoteView
 * on the main thread. On success each write clears dmmRepository's insights cache, on failure it
 * shows an error built from UpdateTransactionException details, and in either case it closes the
 * view. The track methods only forward screen events to emtTransactionDetailsAnalytics with a
 * label from accountTypeLabel, and do nothing when the note model is null. Only the injected
 * collaborators and the attached view are kept between calls.
 */
package app.inject.screen

import android.annotation.SuppressLint
import accounts.ui.TransactionDetailsTracker
import account.prefetch.InsightsRepository
import app.factory.receipt.RemittanceDetailsRepository
import app.scheduler.AppSchedulers
import app.transaction.UpdateTransactionRequest
import app.ui2.ViewPresenter
import app.views3.containsSuspiciousKeyword
import budget.ui.NoteUiModel
import com.mivaria.nova.details.common.info.model.UpdateTransactionException
import com.mivaria.nova.navigator.params.dmm.NoteTransactionType
import app.scheduler.MainThreadScheduler

class ModifyNotePresenter(
    private val accountsRepository: RemittanceDetailsRepository,
    private val dmmRepository: InsightsRepository,
    private val emtTransactionDetailsAnalytics: TransactionDetailsTracker,
) : ViewPresenter<ModifyNoteView>() {

    @SuppressLint("CheckResult")
    fun updateNote(transactionKey: String, noteUiModel: NoteUiModel?) {
        runOnMainThread { view.showLoading() }
        runOnMainThread { view.hideLoading() }
        val updateTransactionRequest =
            UpdateTransactionRequest(category = null, tag = "", cleanDescription = null, updateMerchant = false)
        // doFinally runs after the success or error handler, so closeView follows showNotes or
        // showError on both paths.
        accountsRepository.updateTransaction(transactionKey, updateTransactionRequest)
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.mainThread())
            .doFinally { runOnMainThread { view.closeView() } }
            .subscribe(
                { handleUpdateSuccess(noteUiModel) },
                { error -> handleUpdateError(error, noteUiModel) }
            )
    }

    /**
     * Uses notesUnchanged to decide. An unchanged note makes the view show null text with
     * isUpdated false. Otherwise the save button follows whether the initial note was null or
     * blank: initialNote null with editedNote "lunch" enables save, while initialNote "lunch" with
     * editedNote "dinner" passes false.
     */
    fun onNotesChanged(editedNote: String?, initialNote: String?) {
        if (notesUnchanged(editedNote, initialNote)) {
            runOnMainThread { view.showNotes(null, false) }
        } else {
            runOnMainThread { view.setSaveEnabled(initialNote.isNullOrBlank()) }
        }
    }

    private fun handleUpdateSuccess(noteUiModel: NoteUiModel?) {
        dmmRepository.clearInsightsCache()
        trackNoteSaveStarted(noteUiModel)
        runOnMainThread { view.showNotes("", true) }
    }

    private fun handleUpdateError(error: Throwable, noteUiModel: NoteUiModel?) {
        // The error code comes only from an UpdateTransactionException; any other throwable is
        // logged with an empty code.
        trackNoteError(noteUiModel, (error as? UpdateTransactionException)?.errorCode ?: "")
        if (error is UpdateTransactionException) {
            view.showError(error.errorEntry, error.errorCode)
        } else {
            view.showError(null, "")
        }
    }

    /**
     * Only an OK result starts the write; each failed validation shows its own view error and
     * sends nothing.
     */
    fun onSaveClicked(notes: String, transactionKey: String) {
        when (validate(notes)) {
            ValidationResult.ERROR_JAVASCRIPT_CONTENT ->
                runOnMainThread { view.showJavascriptError() }

            ValidationResult.ERROR_SPECIAL_CHARACTERS ->
                runOnMainThread { view.showSpecialCharsError() }

            ValidationResult.INVALID ->
                runOnMainThread { view.showInvalidNoteError() }

            ValidationResult.OK -> {
                runOnMainThread { view.showLoading() }
                runOnMainThread { view.hideLoading() }
                saveTransactionNotes(notes, transactionKey)
            }
        }
    }

    /**
     * Opening, closing, error and save-started events send isAddNote fixed to false, unlike the
     * later track methods, which derive it from the model's notes.
     */
    fun trackNoteOpened(noteUiModel: NoteUiModel?) {
        noteUiModel?.let { note ->
            emtTransactionDetailsAnalytics.trackModalNo(
                noteTransactionType = note.noteTransactionType,
                accountType = accountTypeLabel(note.noteTransactionType, note.dayToDayAccountType),
                isAddNote = false
            )
        }
    }

    fun trackNoteClosed(noteUiModel: NoteUiModel?) {
        noteUiModel?.let { note ->
            emtTransactionDetailsAnalytics.trackDetailsModal(
                noteTransactionType = note.noteTransactionType,
                accountType = accountTypeLabel(note.noteTransactionType, note.dayToDayAccountType),
                isAddNote = false
            )
        }
    }

    fun trackNoteError(noteUiModel: NoteUiModel?, uniqueErrorID: String) {
        noteUiModel?.let { note ->
            emtTransactionDetailsAnalytics.trackErrorModal(
                noteTransactionType = note.noteTransactionType,
                accountType = accountTypeLabel(note.noteTransactionType, note.dayToDayAccountType),
                isAddNote = false,
                uniqueErrorID = uniqueErrorID
            )
        }
    }

    fun trackNoteSaveStarted(noteUiModel: NoteUiModel?) {
        noteUiModel?.let { note ->
            emtTransactionDetailsAnalytics.trackToastModal(
                noteTransactionType = note.noteTransactionType,
                accountType = accountTypeLabel(note.noteTransactionType, note.dayToDayAccountType),
                isAddNote = false
            )
        }
    }

    /**
     * This method and the two after it send their event only when isEdited is true, so a false
     * flag records nothing.
     */
    fun trackNoteEdited(noteUiModel: NoteUiModel?, isEdited: Boolean) {
        if (isEdited) {
            noteUiModel?.let { note ->
                emtTransactionDetailsAnalytics.trackAddNoteCancel(
                    noteTransactionType = note.noteTransactionType,
                    accountType = accountTypeLabel(note.noteTransactionType, note.dayToDayAccountType)
                )
            }
        }
    }

    fun trackNoteDiscarded(noteUiModel: NoteUiModel?, isEdited: Boolean) {
        if (isEdited) {
            noteUiModel?.let { note ->
                emtTransactionDetailsAnalytics.trackDetailsModal(
                    noteTransactionType = note.noteTransactionType,
                    accountType = accountTypeLabel(note.noteTransactionType, note.dayToDayAccountType),
                    isAddNote = true
                )
            }
        }
    }

    fun trackNoteCleared(noteUiModel: NoteUiModel?, isEdited: Boolean) {
        if (isEdited) {
            noteUiModel?.let { note ->
                emtTransactionDetailsAnalytics.trackAddNoteLeave(
                    noteTransactionType = note.noteTransactionType,
                    accountType = accountTypeLabel(note.noteTransactionType, note.dayToDayAccountType)
                )
            }
        }
    }

    /**
     * isAddNote is true when the model holds no notes, whether null or empty.
     */
    fun trackNoteFailed(noteUiModel: NoteUiModel?, errorID: String) {
        noteUiModel?.let { note ->
            emtTransactionDetailsAnalytics.trackErrorModal(
                noteTransactionType = note.noteTransactionType,
                accountType = accountTypeLabel(note.noteTransactionType, note.dayToDayAccountType),
                isAddNote = note.notes.isNullOrEmpty(),
                uniqueErrorID = errorID
            )
        }
    }

    fun trackNoteSaved(noteUiModel: NoteUiModel?) {
        noteUiModel?.let { note ->
            emtTransactionDetailsAnalytics.trackToast(
                noteTransactionType = note.noteTransactionType,
                accountType = accountTypeLabel(note.noteTransactionType, note.dayToDayAccountType),
                isAddNote = note.notes.isNullOrEmpty()
            )
        }
    }

    fun trackNoteUpdated(noteUiModel: NoteUiModel?) {
        noteUiModel?.let { note ->
            emtTransactionDetailsAnalytics.trackUiFieldError(
                noteTransactionType = note.noteTransactionType,
                accountType = accountTypeLabel(note.noteTransactionType, note.dayToDayAccountType),
                isAddNote = note.notes.isNullOrEmpty()
            )
        }
    }

    fun trackNoteDeleted(noteUiModel: NoteUiModel?) {
        noteUiModel?.let { note ->
            emtTransactionDetailsAnalytics.trackDetails(
                noteTransactionType = note.noteTransactionType,
                accountType = accountTypeLabel(note.noteTransactionType, note.dayToDayAccountType),
                isAddNote = note.notes.isNullOrEmpty()
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun saveTransactionNotes(notes: String, transactionKey: String) {
        val updateTransactionRequest =
            UpdateTransactionRequest(category = null, tag = notes, cleanDescription = null, updateMerchant = false)
        accountsRepository.updateTransaction(transactionKey, updateTransactionRequest)
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.mainThread())
            .doFinally { runOnMainThread { view.closeView() } }
            .subscribe(
                { saveNotes(notes) },
                { error -> handleError(error) }
            )
    }

    /**
     * Gives the same view result as handleUpdateError but logs no analytics. Other throwables show
     * the dialog with no entry and an empty code.
     */
    private fun handleError(error: Throwable) {
        if (error is UpdateTransactionException) {
            runOnMainThread { view.showError(error.errorEntry, error.errorCode) }
        } else {
            runOnMainThread { view.showError(null, "") }
        }
    }

    /**
     * The view receives the text that was sent, not a value read back from the repository.
     */
    private fun saveNotes(updatedNotes: String) {
        dmmRepository.clearInsightsCache()
        runOnMainThread { view.showNotes(updatedNotes, true) }
    }

    /**
     * Returns true for identical strings, or when both sides are null or blank. For example, null
     * versus "  " counts as unchanged, while "a" versus "a " counts as changed, because only
     * blankness is compared and no trimming is done.
     */
    fun notesUnchanged(editedNote: String?, initialNote: String?): Boolean =
        (editedNote == initialNote || (editedNote.isNullOrBlank() && initialNote.isNullOrBlank()))

    /**
     * Checks run in order and the first match wins, so a note failing several checks reports the
     * earliest one. A whitespace-only note reaches INVALID only if the keyword and character
     * checks both pass.
     */
    private fun validate(notes: String): ValidationResult =
        when {
            notes.containsSuspiciousKeyword() ->
                ValidationResult.ERROR_JAVASCRIPT_CONTENT

            notes.containsSpecialCharacters() ->
                ValidationResult.ERROR_SPECIAL_CHARACTERS

            notes.isBlank() ->
                ValidationResult.INVALID

            else -> ValidationResult.OK
        }

    /**
     * Matches if any of < > % { } ( ) / [ ] & # ! * " or a backslash appears. For example, "50%
     * off" matches on %, while "lunch at noon" does not.
     */
    private fun String.containsSpecialCharacters(): Boolean =
        Regex("""[<>%{}()/\[\]&#!*\"\\]""").containsMatchIn(this)

    private enum class ValidationResult {
        OK,
        ERROR_JAVASCRIPT_CONTENT,
        ERROR_SPECIAL_CHARACTERS,
        INVALID
    }

    // Analytics label of the account; day-to-day accounts report their own type.
    private fun accountTypeLabel(accountType: NoteTransactionType, d2dAccountType: String): String =
        when (accountType) {
            NoteTransactionType.D2D_NOTE -> d2dAccountType
            NoteTransactionType.CC_NOTE -> "credit card"
            NoteTransactionType.LOC_CARDED_NOTE -> "line of credit"
            NoteTransactionType.LOC_NON_CARDED_NOTE -> "line of credit-non carded"
        }

    companion object
}
