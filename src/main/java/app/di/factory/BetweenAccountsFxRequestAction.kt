/*
 * Callback that forwards its held FX request and the received hint to the presenter's
 * handleFxRequest; without a request it does nothing.
 */
package app.di.factory

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransfersRealTimeFxRequestUiModel

internal class BetweenAccountsFxRequestAction (
  private val fxRequest: TransfersRealTimeFxRequestUiModel?,
  private val presenter: BetweenAccountsPresenter )
  : Function1<String?, Unit> {
  override fun invoke(searchHint: String?) {
    fxRequest?.let { presenter.handleFxRequest(it, searchHint) }
  }
}
