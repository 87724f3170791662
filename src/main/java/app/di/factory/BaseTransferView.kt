package app.di.factory

import app.ui2.BaseView
import modalerror.ModalError

/**
 * What every transfer screen shows: dictionary errors (BaseView) and modal errors.
 */
interface BaseTransferView : BaseView {
    fun showModalError(modalError: ModalError)
}
