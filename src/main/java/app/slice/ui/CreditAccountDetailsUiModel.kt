/*
 * Holds an account's display name and short number for the UI, built from CreditAccountDetails or
 * restored from a Parcel. Both fields are written as two strings in a fixed order and read back in
 * that same order.
 */
package app.slice.ui

import android.os.Parcel
import android.os.Parcelable
import app.installment.AcceptedInstallmentPlan.CreditAccountDetails

data class CreditAccountDetailsUiModel(
    val displayName: String?,
    val shortAccountNumber: String?
) : Parcelable {

    /**
     * A null source gives both fields null instead of failing.
     */
    constructor(sliceAcceptedPlan: CreditAccountDetails?) : this(
        sliceAcceptedPlan?.displayName,
        sliceAcceptedPlan?.shortAccountNumber
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayName)
        out.writeString(shortAccountNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditAccountDetailsUiModel> = CreditAccountDetailsUiModelCreator()
    }

    class CreditAccountDetailsUiModelCreator : Parcelable.Creator<CreditAccountDetailsUiModel> {
        /**
         * Reads displayName and then shortAccountNumber; swapping them would silently exchange the
         * values, because both are plain strings.
         */
        override fun createFromParcel(parcel: Parcel) = CreditAccountDetailsUiModel(
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<CreditAccountDetailsUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
