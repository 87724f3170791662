/*
 * Screen actions the login security presenter calls, one for each security menu entry it handles.
 */
package loginsecurity

import app.ui2.BaseView
import privitor.PriviTorStatusUiModel

internal interface LoginSecurityView : BaseView {
    fun showUpdatePassword()
    fun showSecurityQuestions()
    fun showFingerprints()
    fun showUsername()
    fun showPriviTorStatus(priviTorStatusUiModel: PriviTorStatusUiModel)
}
