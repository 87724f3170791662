/*
 * Holds the display fields of a collapsed installment plan and makes them Parcelable by hand.
 * writeToParcel writes every field in one fixed order, and CREATOR.createFromParcel reads them
 * back in that same order, so any added, removed or reordered field must change both sides
 * together. Strings go through writeString and readString, which carry null themselves. The enum
 * travels by its constant name. Nested DoubleAmount and CreditAccountDetailsUiModel values are
 * written by their own writeToParcel and rebuilt by their own CREATOR.
 */
package app.slice.plan

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import app.installment.InstallmentPlanStatus
import app.payments.model.DoubleAmount
import app.slice.ui.CreditAccountDetailsUiModel

/**
 * enrollmentStatus is the only non-null property, so it is the only non-string value written
 * without a presence flag.
 */
@StabilityInferred(parameters = 0)
public data class SliceCollapsedPlanUiModel(
    val planTitle: String?,
    val merchantName: String?,
    val planDescription: String?,
    val enrollmentStatus: InstallmentPlanStatus,

    val remainingBalance: DoubleAmount?,
    val remainingTerms: Int?,
    val installmentPaymentAmount: DoubleAmount?,

    val remainingFee: DoubleAmount?,
    val remainingInterest: DoubleAmount?,
    val remainingPrincipal: DoubleAmount?,

    val enrollmentDate: String?,
    val confirmedDate: String?,
    val cancellationDate: String?,
    val accountDetails: CreditAccountDetailsUiModel?,
    val referenceNumber: String?,
    val reasonCode: String?,
) : Parcelable {
    /**
     * Zero says the written data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    // Nullable non-string values are preceded by a 0 (absent) / 1 (present) flag.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(planTitle)
        out.writeString(merchantName)
        out.writeString(planDescription)
        // Reading uses valueOf on this name, so a constant that is missing on the reading side
        // throws IllegalArgumentException.
        out.writeString(enrollmentStatus.name)
        // A null balance writes just the int 0, while a present one writes 1 and then the
        // DoubleAmount's own fields, so the reader knows whether a payload follows.
        if (remainingBalance == null) out.writeInt(0)
        else { out.writeInt(1); remainingBalance.writeToParcel(out, flags) }
        // The flag keeps null apart from zero: null writes 0 alone, while zero remaining terms
        // writes 1 and then 0.
        if (remainingTerms == null) out.writeInt(0)
        else { out.writeInt(1); out.writeInt(remainingTerms) }
        if (installmentPaymentAmount == null) out.writeInt(0)
        else { out.writeInt(1); installmentPaymentAmount.writeToParcel(out, flags) }
        if (remainingFee == null) out.writeInt(0)
        else { out.writeInt(1); remainingFee.writeToParcel(out, flags) }
        if (remainingInterest == null) out.writeInt(0)
        else { out.writeInt(1); remainingInterest.writeToParcel(out, flags) }
        if (remainingPrincipal == null) out.writeInt(0)
        else { out.writeInt(1); remainingPrincipal.writeToParcel(out, flags) }
        out.writeString(enrollmentDate)
        out.writeString(confirmedDate)
        out.writeString(cancellationDate)
        // The nested account details use the same flag-then-payload layout as the amounts above.
        if (accountDetails == null) out.writeInt(0)
        else { out.writeInt(1); accountDetails.writeToParcel(out, flags) }
        out.writeString(referenceNumber)
        out.writeString(reasonCode)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SliceCollapsedPlanUiModel> =
            object : Parcelable.Creator<SliceCollapsedPlanUiModel> {
                // Arguments are evaluated top to bottom, so the reads happen in write order, and
                // each readInt() == 0 check consumes the flag before any payload is read.
                override fun createFromParcel(parcel: Parcel): SliceCollapsedPlanUiModel =
                    SliceCollapsedPlanUiModel(
                        planTitle = parcel.readString(),
                        merchantName = parcel.readString(),
                        planDescription = parcel.readString(),
                        enrollmentStatus = InstallmentPlanStatus.valueOf(parcel.readString()!!),
                        remainingBalance = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                        remainingTerms = if (parcel.readInt() == 0) null else parcel.readInt(),
                        installmentPaymentAmount = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                        remainingFee = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                        remainingInterest = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                        remainingPrincipal = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                        enrollmentDate = parcel.readString(),
                        confirmedDate = parcel.readString(),
                        cancellationDate = parcel.readString(),
                        accountDetails = if (parcel.readInt() == 0) null
                            else CreditAccountDetailsUiModel.CREATOR.createFromParcel(parcel),
                        referenceNumber = parcel.readString(),
                        reasonCode = parcel.readString(),
                    )
                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int): Array<SliceCollapsedPlanUiModel?> = arrayOfNulls(size)
            }
    }
}
