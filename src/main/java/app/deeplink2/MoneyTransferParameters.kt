/*
 * Holds the fields of a money transfer deep link, all nullable. It turns them into a map of
 * request parameters and passes them between Android components through a Parcel. The destination
 * doubles as the bank name.
 */
package app.deeplink2

import android.os.Parcel
import android.os.Parcelable
import app.alsanex.AlsaNexNamed

data class MoneyTransferParameters(
    override val deepLinkSource: String? = null,
    val transferMode: String? = null,
    val transferOrigin: String? = null,
    val transferDestination: String? = null,
    val transferAmount: Double? = null,
) : TransferParameters,
    AlsaNexNamed {

    /**
     * Null entries are dropped, so an amount of 12.5 gives "amountValue" to "12.5" and a null
     * amount adds no key.
     */
    override fun toParameterMap() = mapOf(
        "source" to deepLinkSource,
        "mode" to transferMode,
        "destinationName" to transferDestination,
        "amountValue" to transferAmount?.toString()
    ).filterValues { it != null }

    override fun getBankName(): String? = transferDestination

    override fun describeContents() = 0

    /**
     * Field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deepLinkSource)
        dest.writeString(transferMode)
        dest.writeString(transferOrigin)
        dest.writeString(transferDestination)
        // A 0/1 flag comes before the amount because Parcel has no nullable double.
        if (transferAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(transferAmount)
        }
    }

    class MoneyTransferParametersCreator : Parcelable.Creator<MoneyTransferParameters> {
        /**
         * Kotlin evaluates arguments left to right, so the reads happen in write order; the amount
         * is read only when the flag is 1.
         */
        override fun createFromParcel(source: Parcel) = MoneyTransferParameters(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readDouble()
        )

        override fun newArray(size: Int): Array<MoneyTransferParameters?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoneyTransferParameters> = MoneyTransferParametersCreator()
    }
}
