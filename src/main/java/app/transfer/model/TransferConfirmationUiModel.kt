/*
 * Holds the details shown after a transfer is confirmed and moves them between Android components
 * as a Parcel. Dates and the exchange rate go through writeSerializable. The two accounts are
 * nested inline with TransferAccountSummary's own writeToParcel and CREATOR, and each nullable
 * Boolean takes one or two ints. createFromParcel must follow the write order field for field,
 * since the Parcel keeps no names.
 */
package app.transfer.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import java.util.Date

data class TransferConfirmationUiModel(
    val transferKey: String?,
    val confirmationNumber: String?,
    val effectiveDate: Date?,
    val endDate: Date?,
    val startDate: Date?,
    val fromAccount: TransferAccountSummary?,
    val toAccount: TransferAccountSummary?,
    val exchangeRate: BigDecimal?,
    val frequency: String?,
    val autopayEligible: Boolean?,
    val autopayEnrolled: Boolean?
): Parcelable {
    override fun describeContents() = 0

    // Nullable accounts and flags are preceded by an int: 0 for null, 1 when the value follows.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transferKey)
        out.writeString(confirmationNumber)
        // Serializable writing records null itself, so these dates need no presence flag. The
        // reader casts each result back to Date?.
        out.writeSerializable(effectiveDate)
        out.writeSerializable(endDate)
        out.writeSerializable(startDate)
        if (fromAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The account is written inline rather than with writeParcelable, so no class name is
            // stored and the reader has to call TransferAccountSummary.CREATOR directly.
            fromAccount.writeToParcel(out, flags)
        }
        if (toAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            toAccount.writeToParcel(out, flags)
        }
        out.writeSerializable(exchangeRate)
        out.writeString(frequency)
        if (autopayEligible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: autopayEligible = false writes 1 then 0, while null writes only 0, which
            // keeps true, false and null distinct.
            out.writeInt(if (autopayEligible!!) 1 else 0)
        }
        if (autopayEnrolled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (autopayEnrolled!!) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferConfirmationUiModel> {
            override fun createFromParcel(parcel: Parcel) = TransferConfirmationUiModel(
                transferKey = parcel.readString(),
                confirmationNumber = parcel.readString(),
                effectiveDate = parcel.readSerializable() as Date?,
                endDate = parcel.readSerializable() as Date?,
                startDate = parcel.readSerializable() as Date?,
                fromAccount = if (parcel.readInt() == 0) null else TransferAccountSummary.CREATOR.createFromParcel(parcel),
                toAccount = if (parcel.readInt() == 0) null else TransferAccountSummary.CREATOR.createFromParcel(parcel),
                exchangeRate = parcel.readSerializable() as BigDecimal?,
                frequency = parcel.readString(),
                autopayEligible = if (parcel.readInt() == 0)  null else parcel.readInt() != 0,
                autopayEnrolled = if (parcel.readInt() == 0)  null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<TransferConfirmationUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
