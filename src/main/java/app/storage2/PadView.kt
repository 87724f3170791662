/*
 * Lists the calls PadPresenter makes to show or hide each part of the PAD details.
 */
package app.storage2

import app.ui2.BaseView

interface PadView: BaseView {
    fun showAccountNumbers(shortAccountNumber: String, partialAccountNumber: String)
    fun showAmount(formatted: String)
    fun showLastPaymentDate(formattedDate: String)
    fun showEmptyState()
    fun hideLastPaymentDate()
}
