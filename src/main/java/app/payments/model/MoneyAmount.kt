/*
 * Holds an optional BigDecimal value and an optional currency code, built directly or from a
 * DecimalAmount, and passes both through an Android Parcel. The value goes through Java
 * serialization, which carries null as well, so no presence flag is needed. The creator casts the
 * value back to BigDecimal? before it reads the currency.
 */
package app.payments.model

import android.os.Parcel
import android.os.Parcelable
import app.payment.DecimalAmount
import java.math.BigDecimal

/**
 * Class to store an amount value as BigDecimal with a currency.
 */
class MoneyAmount(@JvmField val value: BigDecimal?, @JvmField val currency: String?) : Parcelable {

    /**
     * Converts the [MoneyAmount] to [String].
     *
     * @return (example: 1.5 USD)
     */
    override fun toString(): String {
        // Null parts print as "null", so an amount of 1.5 with no currency gives "1.5 null".
        return "$value $currency"
    }

    constructor(inputAmount: DecimalAmount?) : this(
            value = inputAmount?.getValue(),
            currency = inputAmount?.getCurrency()
    )

    class MoneyAmountCreator : Parcelable.Creator<MoneyAmount> {
        override fun createFromParcel(parcel: Parcel): MoneyAmount {
            return MoneyAmount(
                    value = parcel.readSerializable() as BigDecimal?,
                    currency = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MoneyAmount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(value)
        out.writeString(currency)
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<MoneyAmount> = MoneyAmountCreator()
    }

}
