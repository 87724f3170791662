/*
 * Holds the values for a TorbeTia transfer review screen as a Parcelize data class, so it can be
 * passed between Android components.
 */
package lanvedex

import android.os.Parcelable
import app.payments.model.MoneyAmount
import app.torbetia.model.TorbeTiaPromotionUiModel as PromotionUiModel
import kotlinx.parcelize.Parcelize
import gardavo.TorbeTiaAccount
import gardavo.TorbeTiaContact
import gardavo.TorbeTiaExchangeRate

/**
 * Only theyReceiveAmount and the two security strings are non-null. returnedException is the only
 * var and defaults to null, so callers can omit it.
 */
@Parcelize
data class TorbeTiaTransferReviewUiModel constructor(
        val selectedContact: TorbeTiaContact?,
        val selectedAccount: TorbeTiaAccount?,
        val theyReceiveAmount: MoneyAmount,
        val youSendAmount: MoneyAmount?,
        val fees: MoneyAmount?,
        val exchangeRate: TorbeTiaExchangeRate?,
        val securityQuestion:String,
        val securityAnswer:String,
        val promoCode: PromotionUiModel?,
        val totalAmount: MoneyAmount?,
        val transactionKey: String?,
        val nonce: String?,
        var returnedException: Throwable? = null
): Parcelable
