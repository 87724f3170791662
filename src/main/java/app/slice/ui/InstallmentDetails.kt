/*
 * Carries one installment plan's amounts, account details and status between Android components by
 * flattening them into a Parcel. writeToParcel and InstallmentDetailsCreator.createFromParcel must
 * agree field by field. Each nullable non-string field is preceded by an int flag, 0 for null and
 * 1 for present, while strings rely on Parcel's own null handling. CREATOR is the entry point the
 * Android framework looks up to rebuild instances.
 */
package app.slice.ui

import android.os.Parcel
import android.os.Parcelable
import app.installment.InstallmentPlanStatus
import app.payments.model.DoubleAmount

// Installment Details
class InstallmentDetails(
    private val numberOfPayments: Int?,
    val installmentPaymentAmount: DoubleAmount?,
    val creditAccountDetails: CreditAccountDetailsUiModel?,
    val merchantName: String?,
    val acceptanceId: String?,
    val remainingFee: DoubleAmount?,
    val remainingPrincipal: DoubleAmount?,
    val remainingBalance: DoubleAmount?,
    val transactionId: String?,
    val cancelable: Boolean?,
    val enrollmentStatus: InstallmentPlanStatus?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, and a reordered or added write without the matching read
     * in createFromParcel shifts every later value. For example, cancelable = false writes 1 then
     * 0, while a null cancelable writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (numberOfPayments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numberOfPayments)
        }
        if (installmentPaymentAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            installmentPaymentAmount.writeToParcel(out, flags)
        }
        if (creditAccountDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            creditAccountDetails.writeToParcel(out, flags)
        }
        out.writeString(merchantName)
        out.writeString(acceptanceId)
        if (remainingFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            remainingFee.writeToParcel(out, flags)
        }
        if (remainingPrincipal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            remainingPrincipal.writeToParcel(out, flags)
        }
        if (remainingBalance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            remainingBalance.writeToParcel(out, flags)
        }
        out.writeString(transactionId)
        if (cancelable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (cancelable) 1 else 0)
        }
        if (enrollmentStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by its constant name, so renaming a constant of
            // InstallmentPlanStatus breaks reading parcels that hold the old name, because valueOf
            // throws IllegalArgumentException for unknown names.
            out.writeString(enrollmentStatus.name)
        }
    }

    class InstallmentDetailsCreator : Parcelable.Creator<InstallmentDetails> {
        /**
         * Arguments are evaluated left to right, reading each flag first and the value only when
         * the flag is non-zero, which mirrors the writes exactly. The !! after readString holds
         * because a present flag is always followed by a written name.
         */
        override fun createFromParcel(parcel: Parcel): InstallmentDetails {
            return InstallmentDetails(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CreditAccountDetailsUiModel.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else InstallmentPlanStatus.valueOf(
                    parcel.readString()!!
                )
            )
        }

        override fun newArray(size: Int): Array<out InstallmentDetails?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentDetails> = InstallmentDetailsCreator()
    }
}
