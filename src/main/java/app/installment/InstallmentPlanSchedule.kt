/*
 * Models one dated entry of an installment schedule: amount, principal, fee, interest and whether
 * it was charged. Gson fills it from JSON, and it can also be written to an Android Parcel.
 * writeToParcel emits the fields in constructor order, with each nullable Amount and the Boolean
 * prefixed by a 0/1 presence int. ScheduleCreator reads them back in exactly that order. Amount
 * writes itself through its own writeToParcel and is read back through Amount.CREATOR, so the
 * write and read halves must stay symmetric.
 */
package app.installment

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount
import com.google.gson.annotations.SerializedName

class InstallmentPlanSchedule(
    /**
     * The total amount of one installment payment.
     */
    @SerializedName("installment_amount")
    val installmentAmount: Amount?,
    @SerializedName("installment_principal")
    val installmentPrincipal: Amount?,
    @SerializedName("installment_date")
    val installmentDate: String?,
    @SerializedName("installment_fee")
    val installmentFee: Amount?,
    @SerializedName("installment_interest_amount")
    val installmentInterestAmount: Amount?,
    @SerializedName("is_charged")
    val isCharged: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentPlanSchedule> = ScheduleCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallmentPlanSchedule) return false

        if (installmentAmount != other.installmentAmount) return false
        if (installmentPrincipal != other.installmentPrincipal) return false
        if (installmentDate != other.installmentDate) return false
        if (installmentFee != other.installmentFee) return false
        if (installmentInterestAmount != other.installmentInterestAmount) return false
        if (isCharged != other.isCharged) return false

        return true
    }

    override fun hashCode(): Int {
        var result = installmentAmount.hashCode()
        result = 31 * result + installmentPrincipal.hashCode()
        result = 31 * result + installmentDate.hashCode()
        result = 31 * result + installmentFee.hashCode()
        result = 31 * result + installmentInterestAmount.hashCode()
        result = 31 * result + isCharged.hashCode()
        return result
    }

    override fun toString(): String {
        return "SliceInstallmentPlanSchedule(installmentAmount=$installmentAmount, installmentPrincipal=$installmentPrincipal, installmentDate=$installmentDate, installmentFee=$installmentFee, installmentInterestAmount=$installmentInterestAmount, isCharged=$isCharged)"
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Take a schedule with installmentAmount null, a present principal, date "d", fee and interest
     * null, and isCharged true. It writes 0, 1, the principal's bytes, "d", 0, 0, 1, 1. Any change
     * in field order here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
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

        // No presence int is needed because Parcel.writeString records null itself and readString
        // returns it as null.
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

        // The Boolean takes two ints, presence first and then 1 for true or 0 for false, so null,
        // false and true stay distinct.
        if (isCharged == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCharged) 1 else 0)
        }
    }

    class ScheduleCreator : Parcelable.Creator<InstallmentPlanSchedule> {

        /**
         * Kotlin evaluates arguments left to right, which matches the write order. Each readInt
         * consumes a presence flag before the optional value is read.
         */
        override fun createFromParcel(parcel: Parcel): InstallmentPlanSchedule {
            return InstallmentPlanSchedule(
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InstallmentPlanSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
