/*
 * Callback that shows a modal error on the presenter's view inside the presenter's executeOnView
 * block.
 */
package app.di.factory

import modalerror.ModalError

internal class BetweenAccountsModalErrorAction (private val presenter: BetweenAccountsPresenter )
    : Function1<ModalError, Unit> {
  override fun invoke(modalError: ModalError) {
    presenter.executeOnView {
      presenter.view.showModalError(modalError)
    }
  }
}
