/*
 * Shows the outcome of a finished e-transfer on a confirmation screen and reports it to analytics.
 * `bind` unpacks an `EmtTransferData` into `showConfirmation`, which pushes each screen section to
 * the view through its own `withView` call. Amounts, balances and dates go through the injected
 * formatters, and a null value shows an "unavailable" string instead. The notification branch sets
 * `contactMethod`, and the completion analytics event reads it later in the same pass. `onResume`
 * and `onDismiss` pass the two exit actions on to the view and record matching analytics events.
 */
package rallaren

import app.accounts2.CustomerAccounts
import app.di.transfer.EmtSendAnalytics
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import app.format.PhoneNumberFormatter
import app.model.EmtTransferData
import app.model.NotificationMethod
import app.payment.Amount
import app.session4.SessionState
import app.storage.JsonCache
import app.transactions2.TorviDexDetails
import app.ui2.BasePresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import java.util.Date
import java.util.Locale

class EmtConfirmationPresenter(
    private val amountFormat: CurrencyFormatter,
    private val dateFormat: LocalizedDateFormat,
    private val accountNumberFormat: AccountNumberFormatter,
    private val sendAnalytics: EmtSendAnalytics,
    private val phoneNumberFormat: PhoneNumberFormatter,
    private val stringResourceProvider: ResourceStringProvider
) : BasePresenter<EmtConfirmationView>() {

    /**
     * Lowercased notification type from the most recent `showConfirmation`; it starts as "" and
     * keeps its previous value when a later call has a null or unrecognized method.
     */
    private var contactMethod: String = ""

    private fun showConfirmation(
        confirmationNumber: String,
        fromAccountDisplayName: String,
        fromAccountShortAccNumber: String,
        fromAccountBalance: Amount?,
        recipientName: String,
        recipientEmail: String?,
        recipientPhoneNumber: String?,
        recipientTorviDexDetails: TorviDexDetails?,
        amount: Amount?,
        processingDate: Date?,
        question: String?,
        questionResponse: String?,
        message: String?,
        currencyValue: Double?,
        method: String?
    ) {
        withView { view.showConfirmationNumber(confirmationNumber) }

        withView {
            view.showFromAccountDetails(
                fromAccountDisplayName,
                accountNumberFormat.parenthesize(fromAccountShortAccNumber),
                formatFromBalance(fromAccountBalance),
                formatFromBalanceTalkback(fromAccountBalance)
            )
        }

        withView {
            view.showRecipientDetails(
                name = recipientName,
                email = recipientEmail,
                phoneNumber = phoneNumberFormat.formatPhoneNumber(recipientPhoneNumber)
            )
        }

        withView {
            view.showAmountSummary(
                formatTotal(amount, currencyValue),
                formatTotalTalkback(amount, currencyValue)
            )
        }


        // Only a positive rate is shown; null, zero or negative hide the row. For example, 0.0
        // hides it, yet `formatTotal` still adds the 0.0 to the amount.
        if (currencyValue != null && currencyValue > 0.0) {
            withView { view.showExchangeRate(exchangeRate = amountFormat.formatDefault(currencyValue)) }
        } else {
            withView { view.hideExchangeRate() }
        }

        withView {
            view.showProcessingDate(
                formatProcessingDate(processingDate),
                formatProcessingDateTalkback(processingDate)
            )
        }

        // A null `TorviDexDetails` or a false flag both take the question branch, which passes the
        // question and answer through even when they are null.
        if (recipientTorviDexDetails?.torviDexEnabled == true) {
            withView { view.showTorviDex() }
            withView { view.hideQuestionItem() }
        } else {
            withView { view.showQuestionText(question) }
            withView { view.showQuestionResponse(questionResponse) }
        }

        // A null or empty message shows the no-message state.
        if (message != null && message.isNotEmpty()) {
            withView { view.showMessageText(message) }
        } else {
            withView { view.showNoMessage() }
        }

        when {
            // Each match compares exact, case-sensitive type strings. A non-null method that
            // matches none of them makes no view call and leaves `contactMethod` unchanged.
            NotificationMethod.EMAIL_SMS.type == method -> {
                contactMethod = NotificationMethod.EMAIL_SMS.type.lowercase(Locale.getDefault())
                withView { view.showContactMethod(R.string.contact_details_notify_by_all) }
            }
            NotificationMethod.EMAIL.type == method -> {
                contactMethod = NotificationMethod.EMAIL.type.lowercase(Locale.getDefault())
                withView { view.showContactMethod(R.string.contact_details_notify_by_email) }
            }
            NotificationMethod.SMS.type == method -> {
                contactMethod = NotificationMethod.SMS.type.lowercase(Locale.getDefault())
                withView { view.showContactMethod(R.string.contact_details_notify_by_sms) }
            }
            null == method -> withView { view.showNoContactMethod() }
        }

        // Uses the same test as the section branch above, so the analytics type always agrees with
        // what the screen showed.
        val transferType =
            if (recipientTorviDexDetails?.torviDexEnabled == true) "auto" else "regular"

        // Amount and fee are sent as `Double.toString` text, or "" when null; an amount of 25.0 is
        // sent as "25.0". The fee field carries `currencyValue`.
        sendAnalytics.trackSendComplete(
            profileType = resolveAccountType(),
            amount = amount?.getValue()?.toString().orEmpty(),
            fee = currencyValue?.toString().orEmpty(),
            referenceNumber = confirmationNumber,
            torviDex = transferType,
            notificationOption = contactMethod
        )
    }

    /**
     * The total is the amount plus `currencyValue`. For example, 100.0 and 1.5 are formatted as
     * 101.5. If either value is null, the result is the unavailable string.
     */
    private fun formatTotal(amount: Amount?, currencyValue: Double?) =
        if (amount == null || currencyValue == null) {
            stringResourceProvider.getString(R.string.common_amount_unavailable)
        } else {
            amountFormat.formatDefault(amount.getValue() + currencyValue)
        }

    /**
     * Gives the same number as `formatTotal`; only the null fallback differs, using the talkback
     * string.
     */
    private fun formatTotalTalkback(amount: Amount?, currencyValue: Double?) =
        if (amount == null || currencyValue == null) {
            stringResourceProvider.getString(R.string.common_talkback_unavailable)
        } else {
            amountFormat.formatDefault(amount.getValue() + currencyValue)
        }

    /**
     * A null date gives the plain unavailable string, and any other date goes through
     * `dateFormat`.
     */
    private fun formatProcessingDate(processingDate: Date?) = when (processingDate) {
        null -> stringResourceProvider.getString(R.string.common_unavailable)
        else -> dateFormat.format(processingDate)
    }

    private fun formatProcessingDateTalkback(processingDate: Date?) = when (processingDate) {
        null -> stringResourceProvider.getString(R.string.common_talkback_unavailable)
        else -> dateFormat.format(processingDate)
    }

    /**
     * The displayed balance is formatted as is, and a null balance shows the amount-unavailable
     * string.
     */
    private fun formatFromBalance(fromAccountBalance: Amount?) =
        if (fromAccountBalance == null) {
            stringResourceProvider.getString(R.string.common_amount_unavailable)
        } else {
            amountFormat.formatDefault(fromAccountBalance.getValue())
        }

    private fun formatFromBalanceTalkback(fromAccountBalance: Amount?) =
        if (fromAccountBalance == null) {
            stringResourceProvider.getString(R.string.common_talkback_unavailable)
        } else
            amountFormat.formatDefault(fromAccountBalance.getValue())

    /**
     * Returns "business" only when `SessionState.selectedAccountId` equals "BUSINESS" ignoring
     * case. Any other value, including null, gives "personal".
     */
    private fun resolveAccountType(): String {
        return if ("BUSINESS".equals(SessionState.selectedAccountId, ignoreCase = true)) {
            "business"
        } else {
            "personal"
        }
    }

    /**
     * Passes the fields by position. The last-four-digits field becomes
     * `fromAccountShortAccNumber`, which is shown in parentheses.
     */
    fun bind(emtConfirmationUiModel: EmtTransferData) {
        showConfirmation(
            emtConfirmationUiModel.referenceNumber,
            emtConfirmationUiModel.fromAccountName,
            emtConfirmationUiModel.fromAccountLastFourDigits,
            emtConfirmationUiModel.fromAccountBalance,
            emtConfirmationUiModel.recipientName,
            emtConfirmationUiModel.recipientEmail,
            emtConfirmationUiModel.recipientPhoneNumber,
            emtConfirmationUiModel.torviDexDetails,
            emtConfirmationUiModel.emtTransferAmount,
            emtConfirmationUiModel.emtTransferDate,
            emtConfirmationUiModel.securityQuestion,
            emtConfirmationUiModel.securityAnswer,
            emtConfirmationUiModel.message,
            emtConfirmationUiModel.currencyValue,
            emtConfirmationUiModel.contactMethod
        )
    }

    /**
     * Removes the cached `CustomerAccounts` entry first, then triggers the view's primary action
     * and records the return-home event.
     */
    fun onResume() {
        JsonCache.remove(CustomerAccounts::class.java)
        withView { view.onPrimaryClick() }
        sendAnalytics.trackReturnToHome()
    }

    /**
     * Triggers the view's secondary action and records a make-another-transfer event.
     */
    fun onDismiss() {
        withView { view.onSecondaryClick() }
        sendAnalytics.trackMakeAnotherTransfer()
    }
}
