/*
 * Callback that works only through the presenter it holds: the view gets zero amounts, and the
 * error dictionary supplies the hint.
 */
package app.di.factory

import app.payments.model.MoneyAmount

// Shows zero amounts in both currencies together with the missing amount hint.
internal class BetweenAccountsAmountMissingAction(
  private val presenter: BetweenAccountsPresenter,
  private val currencyFrom: String?,
  private val currencyTo: String?): Function0<Unit> {
  override fun invoke() {
    presenter.view.showScheduleRange(MoneyAmount(BetweenAccountsPresenter.zeroAmount, currencyFrom), MoneyAmount(BetweenAccountsPresenter.zeroAmount, currencyTo))
    val errorSearchHint = presenter.errorDictionaryMapper.getErrorEntry("TRANSFERS.VALIDATION.AMOUNT_MISSING")
    // A missing dictionary entry or message leaves an empty hint.
    presenter.view.showSearchHint(errorSearchHint?.message.orEmpty())
  }
}
