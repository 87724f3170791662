package imm

import android.annotation.SuppressLint
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.calmelin.errors.MoveMoneyErrorViewModel
import app.movemoney.DepositAnalytics
import app.network.ConnectivityChecker
import app.ui2.BasePresenter
import cards2.ImmViewModel
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import vallalor.VallaLorDetailsUiModel
import app.scheduler.MainThreadScheduler
import io.reactivex.schedulers.Schedulers

/**
 * Handles showing the contact details and deleting the contact on the IMM contact details screen.
 */
class ImmTransferPresenter(
    private val immRepository: ImmViewModel,
    private val analytics: DepositAnalytics,
    private val connectivityChecker: ConnectivityChecker,
    private val shortDateFormat: LocalizedDateFormat,
    private val apiResponseDateFormat: IsoDateFormat,
    private val immErrorHandler: MoveMoneyErrorViewModel
) : BasePresenter<ImmView>() {

    companion object {
        /**
         * Key fields are never listed on their own. A value field is paired with its key field
         * only when that field has a non-empty label and value; otherwise the value field is
         * listed alone.
         */
        private val FIELD_ALIASES = mapOf(
                "creditor_account_number" to "creditor_account_type",
                "creditor_country_sub_division" to "creditor_country"
        )
    }

    /**
     * Called when the contact details are ready to display.
     * @param imm       model containing details to display
     */
    fun onDetailsLoaded(imm: VallaLorDetailsUiModel?) {
        // The title, header and rows are set before the form is shown. The title and the view
        // analytics happen even when imm is null.
        runOnView { view.setTitleResource(R.string.fragment_imm_view_contact_details_title) }
        showHeaderText(
            imm?.getRecipientKey(),
            imm?.getCreditorFullName()
        )
        populateFields(imm)
        runOnView { view.showContactForm() }
        analytics.trackContactDetailsView()
    }

    /**
     * Progress is hidden before either error path. Dictionary errors go to immErrorHandler; every
     * other error shows the generic dialog.
     */
    private fun onCommitError(e: Throwable) {
        runOnView { view.hideProgress() }
        when {
            e is NovaErrorFromDictionaryException -> {
                immErrorHandler.handleException(e)
            }
            else -> runOnView { view.showGenericError() }
        }
    }

    private fun populateFields(imm: VallaLorDetailsUiModel?) {
        val mutableList = imm?.getImmRecipientDetails()

        // With no model or no details, no rows are shown and the nickname is left unset.
        if (imm == null || mutableList.isNullOrEmpty()) {
            return
        }

        // The header shows the creditor's nickname, or the full name if there is no nickname.
        val unprocessed = imm.findDetail("creditor_nick_name")?.value
        // Only null falls through to the next choice. An empty nickname is passed on as "" rather
        // than replaced by the full name.
        runOnView { view.setNickname(unprocessed ?: imm.findDetail("creditor_full_name")?.value ?: "") }

        // The alias map keeps track of grouped fields which should be displayed on
        // the same line. The group data is stored as:
        //
        // first field key -> second field key
        //
        // Fields matching a key are not listed on their own. When a field matches a value,
        // the field of the matching key is shown before it on the same line.
        // For example, account number and account type are displayed on the same line.
        for ((index, field) in mutableList.withIndex()) {
            val fieldLabel = field.labelKey
            val displayValue = field.value

            // Entries with a null or empty label or value are never shown.
            if (!fieldLabel.isNullOrEmpty() && !displayValue.isNullOrEmpty()) {
                // The nickname field is only listed when the nickname is empty.
                if (field.fieldKey == "creditor_nick_name"
                    && !(unprocessed != null && unprocessed.isEmpty()
                            && field.fieldKey != "creditor_full_name")
                ) continue

                if (FIELD_ALIASES.containsKey(field.fieldKey)) continue

                if (FIELD_ALIASES.containsValue(field.fieldKey)) {

                    // data may have multiple entries that match the value from the matched
                    // alias. First match is used.
                    val secondaryFieldKey = FIELD_ALIASES
                        .filterValues { it == field.fieldKey }
                        .keys
                        .first()

                    // check if the grouped field is in the details.
                    val secondaryField =
                        imm.findDetail(secondaryFieldKey)

                    val secondaryFieldLabel = secondaryField?.labelKey
                    val secondaryFieldValue = secondaryField?.value

                    if (secondaryFieldLabel != null
                        && secondaryFieldLabel.isNotEmpty()
                        && secondaryFieldValue != null
                        && secondaryFieldValue.isNotEmpty()
                    ) {
                        runOnView {
                            // The index counts every entry, including skipped ones, so only the
                            // list's first entry is drawn without a divider.
                            view.showTwoFieldDetails(
                                secondaryFieldLabel,
                                secondaryFieldValue,
                                fieldLabel,
                                displayValue,
                                index > 0
                            )
                        }
                        continue
                    }
                }

                // The date of birth arrives in the API's ISO format and is shown in the short
                // localized format.
                if (field.fieldKey == "creditor_date_of_birth") {
                    runOnView {
                        view.showField(
                            fieldLabel,
                            shortDateFormat.format(apiResponseDateFormat.parse(displayValue)),
                            index > 0
                        )
                    }
                    continue
                }

                // Display the field as plain text
                runOnView {
                    view.showField(
                        fieldLabel,
                        displayValue,
                        index > 0
                    )
                }
            }
        }
    }

    /**
     * The header text is left unchanged when there is no description.
     */
    private fun showHeaderText(creditorKey: String?, creditorDescription: String?) {
        creditorDescription?.let {
            runOnView { view.showHeaderText(it) }
        }
    }

    /**
     * Suppresses the lint warning for the Disposable returned by subscribe below.
     */
    @SuppressLint("CheckResult")
    fun onConfirmClicked(imm: VallaLorDetailsUiModel?) {
        // A missing recipient key shows the generic error without calling the repository.
        when (val recipientKey = imm?.getRecipientKey()) {
            null -> runOnView { view.showGenericError() }
            else -> {
                // When offline, only the no-internet message is shown and progress is never
                // started.
                if (connectivityChecker.isConnected()) {
                    runOnView { view.showProgress() }
                    immRepository
                        .deleteContact(recipientKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe({
                            // Deletion is tracked only on success; failures go to onCommitError.
                            analytics.trackDeleteContact()
                            runOnView { view.hideProgress() }
                            runOnView { view.showSuccess() }
                        }, { onCommitError(it) })
                } else {
                    runOnView { view.showNoInternet() }
                }
            }
        }
    }
}
