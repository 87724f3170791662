/*
 * Callback that copies an FX request's send and receive amounts onto the presenter's view, then
 * shows the given hint.
 */
package app.di.factory

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransfersRealTimeFxRequestUiModel
import app.payments.model.MoneyAmount

internal class BetweenAccountsFxRateAction(
  private val presenter: BetweenAccountsPresenter,
  private val fxRequest: TransfersRealTimeFxRequestUiModel,
  private val searchHint: String? )
  : Function0<Unit> {
  override fun invoke() {
    val view = presenter.view
    // No send amount means the presenter's zero amount with a null currency; the receive side
    // below falls back the same way.
    val amountFrom = fxRequest.sendAmount?.getValue() ?: BetweenAccountsPresenter.zeroAmount
    val currencyFrom = fxRequest.sendAmount?.getCurrency()

    val amountTo = fxRequest.receiveAmount?.getValue() ?: BetweenAccountsPresenter.zeroAmount
    val currencyTo = fxRequest.receiveAmount?.getCurrency()

    view.showScheduleRange(MoneyAmount(amountFrom, currencyFrom),
      MoneyAmount(amountTo, currencyTo))
    // A null hint shows as an empty string.
    presenter.view.showSearchHint(searchHint.orEmpty())
  }
}
