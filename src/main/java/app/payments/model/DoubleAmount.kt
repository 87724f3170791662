/*
 * Holds an optional double value and an optional currency code, built directly or from an Amount,
 * and passes both through an Android Parcel. writeToParcel puts a presence int before the value so
 * that a null value survives the trip, and the creator reads the flag, the value and the currency
 * back in that order.
 */
package app.payments.model

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount

/**
 * Class to store an amount value as a double value with a currency.
 */
class DoubleAmount(
        @JvmField val value: Double?,
        @JvmField val currency: String?
) : Parcelable {

    /**
     * Converts the [DoubleAmount] to [String].
     *
     * @return (example: 1.5 USD)
     */
    override fun toString(): String {
        // Null parts print as "null", so a missing value with currency USD gives "null USD".
        return "$value $currency"
    }

    constructor(inputAmount: Amount?) : this(
            value = inputAmount?.getValue(),
            currency = inputAmount?.getCurrency()
    )

    class DoubleAmountCreator : Parcelable.Creator<DoubleAmount> {
        override fun createFromParcel(parcel: Parcel): DoubleAmount {
            return DoubleAmount(
                    value = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DoubleAmount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(value)
        }
        out.writeString(currency)
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<DoubleAmount> = DoubleAmountCreator()
    }

}
