/*
 * Declares the display operations that the confirmation presenter calls, one for each section of
 * the transfer summary, plus the two exit actions.
 */
package rallaren

import androidx.annotation.StringRes
import app.ui2.BaseView

interface EmtConfirmationView : BaseView {

    fun showConfirmationNumber(confirmationNumber: String)

    /**
     * Each talkback argument carries the accessibility reading that goes with the visible value.
     */
    fun showFromAccountDetails(accountName: String, accountNumber: String, balance: String, balanceTalkback: String)

    fun showRecipientDetails(name: String, email: String?, phoneNumber: String)

    fun showAmountSummary(total: String, totalTalkback: String)

    fun showExchangeRate(exchangeRate: String)

    fun showProcessingDate(processingDate: String, processingDateTalkback: String)

    fun showTorviDex()

    fun showQuestionText(question: String?)

    fun showQuestionResponse(response: String?)

    fun showMessageText(message: String)

    fun showNoMessage()

    /**
     * Takes a string resource id, not text.
     */
    fun showContactMethod(@StringRes contactMethod: Int)

    fun showNoContactMethod()

    fun hideExchangeRate()

    fun hideQuestionItem()

    /**
     * The presenter calls this from its `onResume`.
     */
    fun onPrimaryClick()

    fun onSecondaryClick()

}
