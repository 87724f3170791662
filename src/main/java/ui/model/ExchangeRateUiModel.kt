/*
 * Wraps an exchange quote, meaning the amounts sent and received plus the rate, together with an
 * expiry, a reference and fxParty, so it can stand wherever ExchangeQuote is expected and also
 * travel in a Parcel. The three quote values go to the ExchangeQuote constructor and are kept here
 * as well, and the overridden rate, receiveAmount and sendAmount getters return the values held in
 * this class. equals, hashCode and toString read through those getters. Parcelling writes each
 * amount behind a presence flag and the rate as a Serializable, and createFromParcel reads them
 * back in the same order.
 */
package ui.model

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import app.payments.model.ExchangeQuote
import app.payments.model.MoneyAmount

import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class ExchangeRateUiModel(
    private val sendAmount3: MoneyAmount?,
    private val receiveAmount3: MoneyAmount?,
    private val rate3: BigDecimal?,
    val expiryDate: String?,
    val referenceId: String?,
    val fxParty: String?
) : ExchangeQuote(sendAmount3, receiveAmount3, rate3), Parcelable {

    override val rate get() = rate3

    override val receiveAmount get() = receiveAmount3

    override val sendAmount get() = sendAmount3

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable MoneyAmount is written as a flag int followed by its own fields: a null send
        // amount writes just 0, a present one writes 1 and then its content, and createFromParcel
        // checks that flag before reading.
        if (sendAmount3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sendAmount3.writeToParcel(parcel, flags)
        }
        if (receiveAmount3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            receiveAmount3.writeToParcel(parcel, flags)
        }
        // BigDecimal is Serializable, so the rate, null included, goes through writeSerializable
        // and comes back through readSerializable with a cast.
        parcel.writeSerializable(rate3)
        parcel.writeString(expiryDate)
        parcel.writeString(referenceId)
        parcel.writeString(fxParty)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangeRateUiModel) return false

        if (sendAmount != other.sendAmount) return false
        if (receiveAmount != other.receiveAmount) return false
        if (rate != other.rate) return false
        if (expiryDate != other.expiryDate) return false
        if (referenceId != other.referenceId) return false
        if (fxParty != other.fxParty) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sendAmount?.hashCode() ?: 0
        result = 31 * result + (receiveAmount?.hashCode() ?: 0)
        result = 31 * result + (rate?.hashCode() ?: 0)
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        result = 31 * result + (fxParty?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImmExchangeRateUiModel(sendAmount=$sendAmount, receiveAmount=$receiveAmount, rate=$rate, expiryDate=$expiryDate, referenceId=$referenceId, fxParty=$fxParty)"
    }

    companion object CREATOR : Parcelable.Creator<ExchangeRateUiModel> {
        override fun createFromParcel(source: Parcel): ExchangeRateUiModel = ExchangeRateUiModel(
            if (source.readInt() == 0) null else MoneyAmount.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else MoneyAmount.CREATOR.createFromParcel(source),
            source.readSerializable() as BigDecimal?,
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<ExchangeRateUiModel?> = arrayOfNulls(size)
    }
}
