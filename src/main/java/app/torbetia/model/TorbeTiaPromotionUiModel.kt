/*
 * Parcelable holder of a promotion code and its discount amount.
 */
package app.torbetia.model

import android.os.Parcelable
import app.payments.model.MoneyAmount
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import gardavo.TorbeTiaPromotion

@Parcelize
data class TorbeTiaPromotionUiModel(
    val code: String?,
    val discount: MoneyAmount?
) : Parcelable {

    /**
     * A null promotion or missing discount value gives a zero amount, so discount is never null,
     * though its currency may be.
     */
    constructor(promotion: TorbeTiaPromotion?) : this(
        code = promotion?.code,
        discount = MoneyAmount(
            BigDecimal(promotion?.discount?.getValue() ?: 0.0),
            promotion?.discount?.getCurrency()
        )
    )
}
