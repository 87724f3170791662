package app.ui2

/**
 * Adds nothing to ViewPresenter; for ErrorDialogView screens without logic.
 */
class NoOpPresenter : ViewPresenter<ErrorDialogView>()
