package base

import app.ui2.ErrorDialogView
import app.ui2.ViewPresenter

/**
 * The presenter of a screen that only shows content and has no logic of its own.
 */
open class BaseViewModel : ViewPresenter<ErrorDialogView>()
