/*
 * Callback contract that hands a loaded CreditAccountUiModel to its implementer.
 */
package app.statement.factory

import app.credit.CreditAccountUiModel

interface CreditAccountListener {

    fun onAccountLoaded(creditAccount: CreditAccountUiModel)
}
