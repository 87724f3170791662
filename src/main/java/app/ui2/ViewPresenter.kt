package app.ui2

/**
 * Base presenter for views that implement [ErrorDialogView].
 */
abstract class ViewPresenter<T : ErrorDialogView> : BasePresenter<T>() {

    /** Runs the action on the view once it is attached, as runOnView does. */
    fun view(action: T.() -> Unit) = runOnView(action)
}
