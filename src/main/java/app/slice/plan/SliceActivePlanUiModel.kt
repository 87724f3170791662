/*
 * Flattens one active installment plan's display data into an Android Parcel and rebuilds it from
 * one. writeToParcel writes each field in a fixed order, and ActivePlanCreator.createFromParcel
 * reads them back in exactly that order. A Parcel carries no field names, so the two sequences
 * must always change together. Nullable ints, doubles, booleans and nested parcelables are each
 * preceded by a presence int: the model's private Parcel extensions write it, and matching
 * extensions inside the creator read it. The schedule list is written as a count followed by each
 * entry inline.
 */
package app.slice.plan

import android.os.Parcel
import android.os.Parcelable
import app.installment.InstallmentPlanStatus
import app.payments.model.DoubleAmount
import app.slice.ui.CreditAccountDetailsUiModel
import app.slice.ui.InstallmentPlanScheduleUiModel

/**
 * Every property except enrollmentStatus and amountCharged is nullable, so most fields go through
 * the presence-flag helpers when written to a parcel.
 */
data class SliceActivePlanUiModel(
    // Plan data
    val planId: String?,
    val merchantName: String?,
    val planDescription: String?,
    val remainingTerms: Int?,
    val enrollmentStatus: InstallmentPlanStatus,
    val amountCharged: List<InstallmentPlanScheduleUiModel>,
    val originalTransactionAmount: DoubleAmount?,
    val totalInstallmentFee: DoubleAmount?,
    val totalPlanCost: DoubleAmount?,

    // Account Data
    val creditAccountDetails: CreditAccountDetailsUiModel?,

    val enrollmentDate: String?,
    val confirmedDate: String?,
    val referenceNumber: String?,
    val cancelable: Boolean?,
    val transactionId: String?,
    val acceptanceId: String?,
    val numberOfPayments: Int?,
    val installmentPaymentAmount: DoubleAmount?,
    val remainingFee: DoubleAmount?,
    val remainingPrincipal: DoubleAmount?,
    val remainingBalance: DoubleAmount?,
    val installmentFeeRate: Double?,
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(planId)
        out.writeString(merchantName)
        out.writeString(planDescription)

        // A plain writeInt cannot carry null, so the value goes through the flag helper: null
        // becomes [0] and 6 becomes [1, 6].
        out.writeNullableInt(remainingTerms)

        // The status is stored as its enum constant name. The reader resolves that name with
        // valueOf, so it must match an existing constant.
        out.writeString(enrollmentStatus.name)

        // The count lets the reader know how many entries follow. For example, three schedules are
        // written as the int 3 and then three entries back to back, each with no presence flag or
        // class name.
        out.writeInt(amountCharged.size)
        amountCharged.forEach { schedule -> schedule.writeToParcel(out, flags) }

        // Only the object's own fields follow the flag, with no class name, so the reader must
        // pass the matching CREATOR for each of these positions.
        out.writeNullableParcelable(originalTransactionAmount, flags)
        out.writeNullableParcelable(totalInstallmentFee, flags)
        out.writeNullableParcelable(totalPlanCost, flags)
        out.writeNullableParcelable(creditAccountDetails, flags)
        out.writeString(enrollmentDate)
        out.writeString(confirmedDate)
        out.writeString(referenceNumber)
        out.writeNullableBoolean(cancelable)
        out.writeString(transactionId)
        out.writeString(acceptanceId)
        out.writeNullableInt(numberOfPayments)
        out.writeNullableParcelable(installmentPaymentAmount, flags)
        out.writeNullableParcelable(remainingFee, flags)
        out.writeNullableParcelable(remainingPrincipal, flags)
        out.writeNullableParcelable(remainingBalance, flags)
        // This is the last value written, and createFromParcel reads it last; any new field has to
        // be appended at the same position on both sides.
        out.writeNullableDouble(installmentFeeRate)
    }

    // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise.
    private fun Parcel.writeNullableInt(value: Int?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(value)
        }
    }

    private fun Parcel.writeNullableDouble(value: Double?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(value)
        }
    }

    /**
     * A boolean takes two ints: null becomes [0], false becomes [1, 0] and true becomes [1, 1].
     */
    private fun Parcel.writeNullableBoolean(value: Boolean?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (value) 1 else 0)
        }
    }

    /**
     * Each read below consumes the next value from the parcel's current position, so the statement
     * order here mirrors writeToParcel one for one.
     */
    class ActivePlanCreator : Parcelable.Creator<SliceActivePlanUiModel> {
        override fun createFromParcel(parcel: Parcel): SliceActivePlanUiModel {
            val planId = parcel.readString()
            val merchantName = parcel.readString()
            val planDescription = parcel.readString()

            val remainingTerms = parcel.readNullableInt()

            // If the stored name is null, the !! throws. If the name matches no constant, valueOf
            // throws IllegalArgumentException.
            val enrollmentStatus = InstallmentPlanStatus.valueOf(parcel.readString()!!)

            val scheduleCount = parcel.readInt()
            // The list's capacity is set up front from the count that writeToParcel wrote before
            // the entries.
            val amountCharged = ArrayList<InstallmentPlanScheduleUiModel>(scheduleCount)
            repeat(scheduleCount) {
                // The schedule's CREATOR is called directly because writeToParcel wrote the
                // entry's fields inline and no class name.
                amountCharged += InstallmentPlanScheduleUiModel.CREATOR.createFromParcel(parcel)
            }

            val originalTransactionAmount = parcel.readNullableParcelable(DoubleAmount.CREATOR)
            val totalInstallmentFee = parcel.readNullableParcelable(DoubleAmount.CREATOR)
            val totalPlanCost = parcel.readNullableParcelable(DoubleAmount.CREATOR)
            val creditAccountDetails = parcel.readNullableParcelable(CreditAccountDetailsUiModel.CREATOR)

            val enrollmentDate = parcel.readString()
            val confirmedDate = parcel.readString()
            val referenceNumber = parcel.readString()

            val cancelable = parcel.readNullableBoolean()
            val transactionId = parcel.readString()
            val acceptanceId = parcel.readString()

            val numberOfPayments = parcel.readNullableInt()

            val installmentPaymentAmount = parcel.readNullableParcelable(DoubleAmount.CREATOR)
            val remainingFee= parcel.readNullableParcelable(DoubleAmount.CREATOR)
            val remainingPrincipal= parcel.readNullableParcelable(DoubleAmount.CREATOR)
            val remainingBalance= parcel.readNullableParcelable(DoubleAmount.CREATOR)
            val installmentFeeRate = parcel.readNullableDouble()

            return SliceActivePlanUiModel(
                planId = planId,
                merchantName = merchantName,
                planDescription = planDescription,
                remainingTerms = remainingTerms,
                enrollmentStatus = enrollmentStatus,
                amountCharged = amountCharged,
                originalTransactionAmount = originalTransactionAmount,
                totalInstallmentFee = totalInstallmentFee,
                totalPlanCost = totalPlanCost,
                creditAccountDetails = creditAccountDetails,
                enrollmentDate = enrollmentDate,
                confirmedDate = confirmedDate,
                referenceNumber = referenceNumber,
                cancelable = cancelable,
                transactionId = transactionId,
                acceptanceId = acceptanceId,
                numberOfPayments = numberOfPayments,
                installmentPaymentAmount = installmentPaymentAmount,
                remainingFee = remainingFee,
                remainingPrincipal = remainingPrincipal,
                remainingBalance = remainingBalance,
                installmentFeeRate = installmentFeeRate,
            )
        }

        /**
         * Android uses this to allocate typed arrays of the model; each slot starts as null.
         */
        override fun newArray(size: Int): Array<SliceActivePlanUiModel?> = arrayOfNulls(size)

        private fun Parcel.readNullableInt(): Int? {
            // A flag of 0 means null and no value follows. Any other flag is treated as present,
            // so exactly one more int is read.
            if (readInt() == 0) {
                return null
            }
            return readInt()
        }

        private fun Parcel.readNullableDouble(): Double? {
            if (readInt() == 0) {
                return null
            }
            return readDouble()
        }

        private fun Parcel.readNullableBoolean(): Boolean? {
            if (readInt() == 0) {
                return null
            }
            // Any nonzero int reads as true, which mirrors the 1 or 0 that writeNullableBoolean
            // writes.
            return readInt() != 0
        }

        @Suppress("DEPRECATION")
        private fun <T : Parcelable> Parcel.readNullableParcelable(creator: Parcelable.Creator<T>): T? {
            if (readInt() == 0) {
                return null
            }
            return creator.createFromParcel(this)
        }
    }

    /**
     * This is the write side of readNullableParcelable in the creator. The flag int must come
     * before the object's fields for the reader to decide whether to call the creator.
     */
    private fun Parcel.writeNullableParcelable(value: Parcelable?, flags: Int) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            value.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SliceActivePlanUiModel> = ActivePlanCreator()
    }
}
