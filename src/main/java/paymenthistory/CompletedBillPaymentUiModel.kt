/*
 * Describes one completed bill payment, with its reference, amount, date, source account, payee
 * and status flags, so it can be passed between Android components in a Parcel. writeToParcel and
 * CREATOR.createFromParcel share one positional layout: strings in declaration order, the amount
 * as a flag followed by DoubleAmount's own fields, and each nullable Boolean as a flag followed by
 * 1 or 0.
 */
package paymenthistory

import android.os.Parcel
import android.os.Parcelable

import app.payments.model.DoubleAmount

data class CompletedBillPaymentUiModel(
    val referenceNumber: String?,
    val amount: DoubleAmount?,
    val processingDate: String?,
    val fromAccountId: String?,
    val fromAccountDisplayName: String?,
    val fromAccountDisplayType: String?,
    val fromAccountShortAccountNumber: String?,
    val payeeId: String?,
    val payeeDisplayName: String?,
    val payeeShortAccountNumber: String?,
    private val isDeleted: Boolean?,
    val isReversed: Boolean?,
    val isAccount: Boolean?
) : Parcelable {
    // Treats a missing deletion flag as deleted
    fun getIsDeleted(): Boolean = isDeleted ?: true

    /**
     * Every field is written in constructor order, and the reader sees no field names, so
     * reordering or skipping one field here shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(referenceNumber)
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested amount is written inline, so its layout must match what
            // DoubleAmount.CREATOR reads at the same point.
            amount.writeToParcel(out, flags)
        }
        out.writeString(processingDate)
        out.writeString(fromAccountId)
        out.writeString(fromAccountDisplayName)
        out.writeString(fromAccountDisplayType)
        out.writeString(fromAccountShortAccountNumber)
        out.writeString(payeeId)
        out.writeString(payeeDisplayName)
        out.writeString(payeeShortAccountNumber)
        // A nullable Boolean takes up to two ints: null is 0, false is 1 then 0, and true is 1
        // then 1.
        if (isDeleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDeleted) 1 else 0)
        }
        if (isReversed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isReversed) 1 else 0)
        }
        if (isAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAccount) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompletedBillPaymentUiModel> {
        override fun newArray(size: Int): Array<CompletedBillPaymentUiModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Mirrors the write order, reading each flag before deciding whether a value follows; any
         * nonzero value int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): CompletedBillPaymentUiModel {
            return CompletedBillPaymentUiModel(
                referenceNumber = parcel.readString(),
                amount = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                processingDate = parcel.readString(),
                fromAccountId = parcel.readString(),
                fromAccountDisplayName = parcel.readString(),
                fromAccountDisplayType = parcel.readString(),
                fromAccountShortAccountNumber = parcel.readString(),
                payeeId = parcel.readString(),
                payeeDisplayName = parcel.readString(),
                payeeShortAccountNumber = parcel.readString(),
                isDeleted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isReversed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }
    }
}
