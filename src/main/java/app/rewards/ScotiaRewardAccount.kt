/*
 * Rewards account entry with the same field layout as the Scene+ account, parsed by Gson and
 * parcelled as four strings followed by a flagged points balance.
 */
package app.rewards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScotiaRewardAccount(
    @SerializedName("account_key")
    val accountKey: String?,
    @SerializedName("short_acc_number")
    val shortAccountNumber: String?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("display_type")
    val displayType: String?,
    @SerializedName("points_balance")
    val pointsBalance: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountKey)
        parcel.writeString(shortAccountNumber)
        parcel.writeString(displayName)
        parcel.writeString(displayType)
        // A lone 0 marks a null balance; otherwise 1 is written and then the value, so 1200 writes
        // 1 followed by 1200.
        if (pointsBalance == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(pointsBalance)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScotiaRewardAccount> {
        override fun createFromParcel(parcel: Parcel): ScotiaRewardAccount {
            // Reads follow argument order, which matches writeToParcel. Reordering the fields in
            // either method would misalign every value that comes after.
            return ScotiaRewardAccount(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        /**
         * Returns an array of the requested size with all entries null, as Parcelable.Creator
         * expects when unparcelling arrays.
         */
        override fun newArray(size: Int): Array<ScotiaRewardAccount?> {
            return arrayOfNulls(size)
        }
    }
}
