/*
 * Display contract that TorbeTiaPresenter fills from one payment response, with one method per
 * screen section and hide counterparts only for the promotion and the security-question note.
 * Every parameter is nullable, so implementations must cope with missing values, and amounts
 * arrive as already formatted strings.
 */
package app.service

import app.ui2.BaseView
import gardavo.TorbeTiaAccount
import gardavo.TorbeTiaContact
import gardavo.TorbeTiaExchangeRate
import gardavo.TorbeTiaPromotion

interface TorbeTiaView : BaseView {
    fun showRecipientName(amount: String?, currency: String?)
    fun hidePromotion()
    fun showRecipient(recipient: TorbeTiaContact?)
    fun showFee(account: TorbeTiaAccount?, fee: String?)
    fun showAmountSent(amount: String?, currency: String?)
    fun showAmountReceived(amount: String?, currency: String?)
    fun hideNote()
    fun showDate(date: String?)
    fun showReference(referenceNumber: String?)
    fun showTransferMethod(exchangeRate: TorbeTiaExchangeRate?, currency: String?)
    fun showRecipientContact(question: String?, answer: String?)
    fun showTitle(title: String?)
    fun showTotal(amount: String?, currency: String?)
    fun showPromotion(promotion: TorbeTiaPromotion?)
}
