/*
 * Holds what is needed to resume a move-money route once an account type is chosen.
 */
package app.emt.di

import app.deeplink2.MoneyTransferParameters
import com.mivaria.nova.navigator.params.MoveMoneyFlow

class MoveMoneyTabParams(val accountId:String?, val emtTab: MoveMoneyFlow, val parameters:MoneyTransferParameters?, val onClick: (String) -> Unit)
