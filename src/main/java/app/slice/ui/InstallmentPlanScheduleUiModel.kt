/*
 * Converts an InstallmentPlanSchedule into a parcelable UI model and back out of a Parcel. Every
 * nullable field except the date goes through a presence flag, and createFromParcel has to consume
 * the ints in exactly the order that writeToParcel produced them. Kotlin evaluates constructor
 * arguments from left to right, which keeps the reads in step with the writes.
 */
package app.slice.ui

import android.os.Parcel
import android.os.Parcelable
import app.installment.InstallmentPlanSchedule
import app.payments.model.DoubleAmount

data class InstallmentPlanScheduleUiModel(
    val installmentAmount: DoubleAmount?,
    val installmentPrincipal: DoubleAmount?,
    val installmentDate: String?,
    val installmentFee: DoubleAmount?,
    val installmentInterestAmount: DoubleAmount?,
    val isCharged: Boolean?
) : Parcelable {
    /**
     * Each amount is wrapped in a new DoubleAmount even when the source or its value is null, so
     * the amount fields built here are never null.
     */
    constructor(sliceInstallmentPlanSchedule: InstallmentPlanSchedule?) : this(
        DoubleAmount(sliceInstallmentPlanSchedule?.installmentAmount),
        DoubleAmount(sliceInstallmentPlanSchedule?.installmentPrincipal),
        sliceInstallmentPlanSchedule?.installmentDate,
        DoubleAmount(sliceInstallmentPlanSchedule?.installmentFee),
        DoubleAmount(sliceInstallmentPlanSchedule?.installmentInterestAmount),
        sliceInstallmentPlanSchedule?.isCharged
    )

    override fun describeContents(): Int = 0

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 means absent, and nothing else follows for that field, so the reader must skip
        // creating a DoubleAmount.
        if (installmentAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            installmentAmount.writeToParcel(out, flags)
        }
        if (installmentPrincipal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            installmentPrincipal.writeToParcel(out, flags)
        }
        // writeString records null on its own, so the date needs no separate flag.
        out.writeString(installmentDate)
        if (installmentFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            installmentFee.writeToParcel(out, flags)
        }
        if (installmentInterestAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            installmentInterestAmount.writeToParcel(out, flags)
        }
        // The boolean takes up to two ints: true is written as 1,1, false as 1,0 and null as just
        // 0.
        if (isCharged == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCharged) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentPlanScheduleUiModel> = InstallmentPlanScheduleUiModelCreator()
    }

    class InstallmentPlanScheduleUiModelCreator : Parcelable.Creator<InstallmentPlanScheduleUiModel> {
        /**
         * Each readInt checks a presence flag before the value is read, in the same order the
         * fields were written; moving an argument here would misalign every later read.
         */
        override fun createFromParcel(parcel: Parcel) = InstallmentPlanScheduleUiModel(
            if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<InstallmentPlanScheduleUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
