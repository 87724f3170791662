/*
 * Describes one deposit account read from JSON and lets it pass between Android components as a
 * Parcelable. writeToParcel and DepositAccountResponseCreator.createFromParcel must handle the
 * same fields in the same order, with an int flag written ahead of each nullable field that is not
 * a String.
 */
package app.rdc.response

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class DepositAccountResponse(

    @SerializedName("key")
    val key: String?,

    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("primary_balance")
    val primaryBalance: Amount?,

    @SerializedName("full_account_number")
    val fullAccountNumber: String?,

    @SerializedName("short_account_number")
    val shortAccountNumber: String?,

    @SerializedName("display_type")
    val displayType: String?,

    @SerializedName("eligibility")
    val eligibility: Boolean?,

    @SerializedName("parent_account_key")
    val parentAccountKey: String?

) : Parcelable {

    companion object { 
        @JvmField
        val CREATOR: Parcelable.Creator<DepositAccountResponse> = DepositAccountResponseCreator()
    }

    /**
     * No file descriptors are written, so the contents flag stays zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(displayName)
        // A leading 0 or 1 records whether a balance follows, so the reader knows whether to call
        // Amount.CREATOR.
        if (primaryBalance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            primaryBalance.writeToParcel(out, flags)
        }
        out.writeString(fullAccountNumber)
        out.writeString(shortAccountNumber)
        out.writeString(displayType)
        // A nullable Boolean takes up to two ints: a presence flag, then 1 for true or 0 for
        // false. Null writes only the single 0.
        if (eligibility == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (eligibility) 1 else 0)
        }
        out.writeString(parentAccountKey)
    }

    class DepositAccountResponseCreator : Parcelable.Creator<DepositAccountResponse> {

        /**
         * Reads fields in exactly the order they were written; reordering either side shifts every
         * later field.
         */
        override fun createFromParcel(parcel: Parcel) =
            DepositAccountResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else 0 != parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<DepositAccountResponse>(size)
    }
}
