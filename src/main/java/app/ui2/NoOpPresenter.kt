package app.ui2

/**
 * Adds nothing to ViewPresenter; for BaseView screens without logic.
 */
class NoOpPresenter : ViewPresenter<BaseView>()
