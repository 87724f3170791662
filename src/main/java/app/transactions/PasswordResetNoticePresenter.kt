/*
 * Forwards both password reset tracking calls unchanged to the injected
 * PasswordResetNoticeAnalytics and adds no view logic of its own.
 */
package app.transactions

import app.ui2.BasePresenter
import app.ui2.BaseView

internal class PasswordResetNoticePresenter
internal constructor(
    private val passwordResetNoticeAnalytics: PasswordResetNoticeAnalytics,
) : BasePresenter<BaseView>() {

    fun trackPasswordResetView() = passwordResetNoticeAnalytics.trackPasswordResetView()

    fun trackPasswordResetReturn() = passwordResetNoticeAnalytics.trackPasswordResetReturn()

}
