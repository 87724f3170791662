package app.ui2

/**
 * Base presenter for views that implement [ErrorDialogView].
 */
abstract class ViewPresenter<T : ErrorDialogView> : BasePresenter<T>()
