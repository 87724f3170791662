/*
 * Screen contract that shows error dialogs and can be told to refresh the credit score.
 */
package service.factories

import app.ui2.ErrorDialogView

interface MeldeDorConsentView : ErrorDialogView {
    fun refreshCreditScore()
}
