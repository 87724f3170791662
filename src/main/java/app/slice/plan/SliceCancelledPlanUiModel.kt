/*
 * Writes a cancelled installment plan's display data to a Parcel and rebuilds it, using the same
 * presence-flag scheme as the active-plan model: an int of 0 for null, or 1 followed by the value.
 * The model has no list, double or boolean fields, so only the int and parcelable helpers exist
 * here. CancelledPlanCreator reads values through named constructor arguments. Kotlin evaluates
 * those arguments in the order they are written, so that order is the read order and must match
 * writeToParcel.
 */
package app.slice.plan

import android.os.Parcel
import android.os.Parcelable
import app.installment.InstallmentPlanStatus
import app.payments.model.DoubleAmount
import app.slice.ui.CreditAccountDetailsUiModel

data class SliceCancelledPlanUiModel(
    val planTitle: String?,
    val merchantName: String?,
    val planDescription: String?,
    val enrollmentStatus: InstallmentPlanStatus,
    val remainingBalance: DoubleAmount?,
    val remainingTerms: Int?,
    val remainingFee: DoubleAmount?,
    val remainingInterest: DoubleAmount?,
    val remainingPrincipal: DoubleAmount?,
    val installmentPaymentAmount: DoubleAmount?,
    val enrollmentDate: String?,
    val activationDate: String?,
    val cancellationDate: String?,

    // Account Data
    val accountDetails: CreditAccountDetailsUiModel?,

    // Reference Information
    val referenceNumber: String?,
    val reasonCode: String?
): Parcelable {

    override fun describeContents(): Int = 0
    /**
     * The write order here defines the parcel layout that CancelledPlanCreator consumes from the
     * start of the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(planTitle)
        out.writeString(merchantName)
        out.writeString(planDescription)
        // The reader turns this name back into a constant with valueOf, which throws when the name
        // is unknown.
        out.writeString(enrollmentStatus.name)
        out.writeNullableParcelable(remainingBalance, flags)
        out.writeNullableInt(remainingTerms)
        out.writeNullableParcelable(remainingFee, flags)
        out.writeNullableParcelable(remainingInterest, flags)
        out.writeNullableParcelable(remainingPrincipal, flags)
        out.writeNullableParcelable(installmentPaymentAmount, flags)
        out.writeString(enrollmentDate)
        out.writeString(activationDate)
        out.writeString(cancellationDate)
        // The account details are written after the three date strings, and the reader must take
        // them at that same position.
        out.writeNullableParcelable(accountDetails, flags)
        out.writeString(referenceNumber)
        out.writeString(reasonCode)
    }

    class CancelledPlanCreator : Parcelable.Creator<SliceCancelledPlanUiModel> {
        override fun createFromParcel(parcel: Parcel): SliceCancelledPlanUiModel {
       // Inside with(parcel) each bare read call acts on this parcel and advances its position,
       // one argument at a time, from top to bottom.
       with(parcel) {
           return SliceCancelledPlanUiModel(
               planTitle = readString(),
               merchantName = readString(),
               planDescription = readString(),
               enrollmentStatus = InstallmentPlanStatus.valueOf(readString()!!),
               remainingBalance = readNullableParcelable(DoubleAmount.CREATOR),
               remainingTerms = readNullableInt(),
               remainingFee = readNullableParcelable(DoubleAmount.CREATOR),
               remainingInterest = readNullableParcelable(DoubleAmount.CREATOR),
               remainingPrincipal = readNullableParcelable( DoubleAmount.CREATOR),
               installmentPaymentAmount = readNullableParcelable(DoubleAmount.CREATOR),
               enrollmentDate = readString(),
               activationDate = readString(),
               cancellationDate = readString(),
               accountDetails = readNullableParcelable(CreditAccountDetailsUiModel.CREATOR),
               referenceNumber = readString(),
               reasonCode = readString()
           )
       }
        }

        override fun newArray(size: Int): Array<SliceCancelledPlanUiModel?> = arrayOfNulls(size)

        @Suppress("DEPRECATION")
        private fun <T : Parcelable> Parcel.readNullableParcelable(creator: Parcelable.Creator<T>): T? {
            // A zero flag returns null without reading further. Otherwise the given creator
            // consumes the object's fields in place.
            if (readInt() == 0) return null
            return creator.createFromParcel(this)
        }

        /**
         * The flag int is read first, so a present value costs two reads: for example, [1, 12]
         * returns 12.
         */
        private fun Parcel.readNullableInt(): Int? {
            if (readInt() == 0) {
                return null
            }
            return readInt()
        }
    }

    // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise.
    private fun Parcel.writeNullableInt(value: Int?) {
        // A null is written as the single int 0. For example, 4 remaining terms are written as [1,
        // 4].
        if (value == null) {
            writeInt(0)
            return
        }
        writeInt(1)
        writeInt(value)
    }

    /**
     * Only the flag and the object's own fields are written, with no class name, so the reader
     * must supply the matching CREATOR.
     */
    private fun Parcel.writeNullableParcelable(value: Parcelable?, flags: Int) {
        if (value == null) {
            writeInt(0)
            return
        }
        writeInt(1)
        value.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SliceCancelledPlanUiModel> = CancelledPlanCreator()
    }
}
