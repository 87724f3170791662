package app.inject.profile

import app.ui2.ErrorDialogView

/**
 * View interface for User Names and Cards screen
 */
interface UsernamesAndCardsView : ErrorDialogView {
    /**
     * Called once per deleted user that was the quick balance default user.
     */
    fun onCurrentUserRemoved()
    fun onUserSwitched()
}
