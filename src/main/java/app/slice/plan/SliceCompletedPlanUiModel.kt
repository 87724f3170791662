/*
 * Holds the display fields of a completed installment plan, including its list of charged schedule
 * entries, and makes them Parcelable by hand. writeToParcel and CREATOR.createFromParcel share one
 * positional layout, so both must be edited together. Nullable strings go through writeString and
 * readString. The list is written as a count followed by its items. Other nullable values carry a
 * 0/1 presence flag ahead of their data. Enums travel by constant name, and nested models are
 * written and rebuilt by their own Parcelable code.
 */
package app.slice.plan

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import app.installment.PaymentFrequency
import app.installment.InstallmentPlanStatus
import app.payments.model.DoubleAmount
import app.slice.ui.CreditAccountDetailsUiModel
import app.slice.ui.InstallmentPlanScheduleUiModel

/**
 * amountCharged and enrollmentStatus are non-null, so neither carries a presence flag. Every other
 * non-string property is nullable.
 */
@StabilityInferred(parameters = 0)
data class SliceCompletedPlanUiModel(
    val planTitle: String?,
    val merchantName: String?,
    val planDescription: String?,
    val enrollmentStatus: InstallmentPlanStatus,

    val amountCharged: List<InstallmentPlanScheduleUiModel>,
    val originalTransactionAmount: DoubleAmount?,
    val totalInstallmentFee: DoubleAmount?,
    val numberOfPayments: Int?,
    val installmentFeeRate: Double?,
    val paymentFrequency: PaymentFrequency?,
    val totalPlanCost: DoubleAmount?,
    val accountDetails: CreditAccountDetailsUiModel?,
    val activationDate: String?,
    val referenceNumber: String?,
) : Parcelable {
    /**
     * Zero says the written data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    // The list is written as its size followed by its items; other nullable
    // non-string values are preceded by a 0 (absent) / 1 (present) flag.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(planTitle)
        out.writeString(merchantName)
        out.writeString(planDescription)
        // The reader rebuilds this with valueOf, so the name must exist in InstallmentPlanStatus
        // on the reading side.
        out.writeString(enrollmentStatus.name)
        // With three schedule entries this writes 3 and then three item payloads; an empty list
        // writes only 0.
        out.writeInt(amountCharged.size)
        amountCharged.forEach { it.writeToParcel(out, flags) }
        if (originalTransactionAmount == null) out.writeInt(0)
        else { out.writeInt(1); originalTransactionAmount.writeToParcel(out, flags) }
        if (totalInstallmentFee == null) out.writeInt(0)
        else { out.writeInt(1); totalInstallmentFee.writeToParcel(out, flags) }
        if (numberOfPayments == null) out.writeInt(0)
        else { out.writeInt(1); out.writeInt(numberOfPayments) }
        // The Double is written only after a 1 flag, so a null rate and a rate of 0.0 stay
        // distinct.
        if (installmentFeeRate == null) out.writeInt(0)
        else { out.writeInt(1); out.writeDouble(installmentFeeRate) }
        // Inside the flag, the frequency is written by name, so the reader needs the same
        // constant.
        if (paymentFrequency == null) out.writeInt(0)
        else { out.writeInt(1); out.writeString(paymentFrequency.name) }
        if (totalPlanCost == null) out.writeInt(0)
        else { out.writeInt(1); totalPlanCost.writeToParcel(out, flags) }
        if (accountDetails == null) out.writeInt(0)
        else { out.writeInt(1); accountDetails.writeToParcel(out, flags) }
        out.writeString(activationDate)
        out.writeString(referenceNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SliceCompletedPlanUiModel> =
            object : Parcelable.Creator<SliceCompletedPlanUiModel> {
                // Every value is read into a local in exact write order first, so the named
                // arguments below may be listed in any order without disturbing the read position.
                override fun createFromParcel(parcel: Parcel): SliceCompletedPlanUiModel {
                    val planTitle = parcel.readString()
                    val merchantName = parcel.readString()
                    val planDescription = parcel.readString()
                    val enrollmentStatus = InstallmentPlanStatus.valueOf(parcel.readString()!!)
                    val amountChargedSize = parcel.readInt()
                    // List(size) runs the initializer once per index in ascending order, consuming
                    // that many schedule payloads in the order they were written.
                    val amountCharged = List(amountChargedSize) {
                        InstallmentPlanScheduleUiModel.CREATOR.createFromParcel(parcel)
                    }
                    val originalTransactionAmount = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel)
                    val totalInstallmentFee = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel)
                    val numberOfPayments = if (parcel.readInt() == 0) null else parcel.readInt()
                    val installmentFeeRate = if (parcel.readInt() == 0) null else parcel.readDouble()
                    // A 1 flag must be followed by a name, and valueOf throws if that name is not
                    // a PaymentFrequency constant.
                    val paymentFrequency = if (parcel.readInt() == 0) null else PaymentFrequency.valueOf(parcel.readString()!!)
                    val totalPlanCost = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel)
                    val accountDetails = if (parcel.readInt() == 0) null else CreditAccountDetailsUiModel.CREATOR.createFromParcel(parcel)
                    // These two trailing strings are read last because writeToParcel writes them
                    // last.
                    val activationDate = parcel.readString()
                    val referenceNumber = parcel.readString()
                    return SliceCompletedPlanUiModel(
                        planTitle = planTitle,
                        merchantName = merchantName,
                        planDescription = planDescription,
                        enrollmentStatus = enrollmentStatus,
                        amountCharged = amountCharged,
                        originalTransactionAmount = originalTransactionAmount,
                        totalInstallmentFee = totalInstallmentFee,
                        numberOfPayments = numberOfPayments,
                        installmentFeeRate = installmentFeeRate,
                        paymentFrequency = paymentFrequency,
                        totalPlanCost = totalPlanCost,
                        accountDetails = accountDetails,
                        activationDate = activationDate,
                        referenceNumber = referenceNumber,
                    )
                }
                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int): Array<SliceCompletedPlanUiModel?> = arrayOfNulls(size)
            }
    }
}
