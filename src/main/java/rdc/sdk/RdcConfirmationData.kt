/*
 * Carries a completed deposit's confirmation details as a Parcelable, so they can be put in an
 * Android Intent or Bundle. writeToParcel and the nested creator must handle the eight fields in
 * the same order and with matching types. A change to one without the other shifts every later
 * field when the value is read back. The nested Builder takes the three required values up front
 * and collects the optional ones through chained setters before build.
 */
package rdc.sdk

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount
import java.util.Date

data class RdcConfirmationData(
    val confirmationNumber: String,
    val depositedAmount: Double,
    val primaryBalance: Amount?,
    val postedDate: Date,
    val holdDays: Int,
    val holdAmount: Amount?,
    val displayName: String?,
    val shortAccountNumber: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel format: string, double, parcelable, serializable Date, int,
     * parcelable, string, string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(confirmationNumber)
        out.writeDouble(depositedAmount)
        out.writeParcelable(primaryBalance, flags)
        out.writeSerializable(postedDate)
        out.writeInt(holdDays)
        out.writeParcelable(holdAmount, flags)
        out.writeString(displayName)
        out.writeString(shortAccountNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RdcConfirmationData> = RdcConfirmationDataCreator()
    }

    class RdcConfirmationDataCreator : Parcelable.Creator<RdcConfirmationData> {
        /**
         * Reads fields in writeToParcel's order. The !! relies on confirmationNumber having been
         * written from a non-null property. Both Amounts load with this class's class loader, and
         * the Date returns through Java serialization and a cast.
         */
        override fun createFromParcel(parcel: Parcel): RdcConfirmationData {
            return RdcConfirmationData(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readParcelable(RdcConfirmationData::class.java.classLoader),
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readParcelable(RdcConfirmationData::class.java.classLoader),
                parcel.readString(),
                parcel.readString())
        }
        /**
         * Parcel calls this when reading typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<RdcConfirmationData?> {
            return arrayOfNulls(size)
        }
    }

    class Builder(
        private val confirmationNumber: String,
        private val depositedAmount: Double,
        private val postedDate: Date,
    ) {

        /**
         * When no setter is called, holdDays stays 0 and the other optional fields stay null in
         * the built value.
         */
        private var primaryBalance: Amount? = null
        private var holdDays: Int = 0
        private var holdAmount: Amount? = null
        private var displayName: String? = null
        private var shortAccountNumber: String? = null

        fun build() = RdcConfirmationData(
            confirmationNumber,
            depositedAmount,
            primaryBalance,
            postedDate,
            holdDays,
            holdAmount,
            displayName,
            shortAccountNumber
        )

        /**
         * Each setter returns the builder through apply, so calls chain in any order, and a
         * repeated call keeps the last value.
         */
        fun setDisplayName(displayName: String?) = apply {
            this.displayName = displayName
        }

        fun setHoldAmount(holdAmount: Amount?) = apply {
            this.holdAmount = holdAmount
        }

        fun setHoldDays(holdDays: Int) = apply {
            this.holdDays = holdDays
        }

        fun setPrimaryBalance(primaryBalance: Amount?) = apply {
            this.primaryBalance = primaryBalance
        }

        fun setShortAccountNumber(shortAccountNumber: String?) = apply {
            this.shortAccountNumber = shortAccountNumber
        }
    }
}
