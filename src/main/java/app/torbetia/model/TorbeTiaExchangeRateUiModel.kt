/*
 * Parcelable exchange quote that passes the send amount, receive amount and rate to ExchangeQuote,
 * and adds the fee, total, promotion and nonce. Every field except the promotion may be null.
 */
package app.torbetia.model

import android.os.Parcelable
import app.payments.model.ExchangeQuote
import app.payments.model.MoneyAmount
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class TorbeTiaExchangeRateUiModel(
    override val sendAmount: MoneyAmount?,
    override val receiveAmount: MoneyAmount?,
    override val rate: BigDecimal?,
    val transactionFee: MoneyAmount?,
    val totalAmount: MoneyAmount?,
    val promotion: TorbeTiaPromotionUiModel,
    val nonce: String?
) : ExchangeQuote(sendAmount, receiveAmount, rate), Parcelable
