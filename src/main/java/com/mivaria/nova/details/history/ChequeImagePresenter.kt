/*
 * Fills a ChequeImageView from a ChequeImageDetailUIModel and reports interactions to
 * ChequeImageAnalytics. bind records the details view first, then queues each view update through
 * the base presenter's execute. The front and back click handlers only send analytics events.
 */
package com.mivaria.nova.details.history

import app.format.CurrencyFormatter
import app.ui2.BasePresenter
import cheque.image.ChequeImageDetailUIModel

class ChequeImagePresenter(private val chequeImageDetailAnalytics: ChequeImageAnalytics,
                                    private val amountFormat: CurrencyFormatter): BasePresenter<ChequeImageView>() {

  private fun applyDate(model: ChequeImageDetailUIModel) {
    // A missing transaction date is shown as an empty string rather than skipped.
    view.showDate(model.transactionDate.orEmpty())
  }

  private fun applyAmount(model: ChequeImageDetailUIModel) {
    view.showAmount(amountFormat.formatDefault(model.amount?.value))
  }

  private fun applyFrontImage(model: ChequeImageDetailUIModel) {
    // Both image slots receive the cheque number; the model's frontImage and backImage fields feed
    // the title and subtitle in bind instead.
    view.showFrontImage(model.chequeNumber.orEmpty())
  }

  private fun applyBackImage(model: ChequeImageDetailUIModel) {
    view.showBackImage(model.chequeNumber.orEmpty())
  }

  private fun applySubtitle(subtitle: String) {
    view.showSubtitle(subtitle)
  }

  private fun applyTitle(title: String) {
    view.showTitle(title)
  }

  private fun trackDetailsView() {
    chequeImageDetailAnalytics.trackDetailsClick()
  }

  fun bind(chequeImageDetailUIModel: ChequeImageDetailUIModel) {
    trackDetailsView()
    execute { applyAmount(chequeImageDetailUIModel) }
    execute { applyDate(chequeImageDetailUIModel) }
    execute { applyFrontImage(chequeImageDetailUIModel) }
    execute { applyBackImage(chequeImageDetailUIModel) }

    // Title and subtitle updates are queued only when frontImage and backImage are non-null; a
    // null skips that update.
    chequeImageDetailUIModel.frontImage?.let {
      execute { applyTitle(it) }
    }

    chequeImageDetailUIModel.backImage?.let {
      execute { applySubtitle(it) }
    }
  }

  fun onBackClicked() {
    chequeImageDetailAnalytics.trackBackClick()
  }

  fun onFrontClicked() {
    chequeImageDetailAnalytics.trackFrontClick()
  }

}
