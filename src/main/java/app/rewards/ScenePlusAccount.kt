/*
 * Rewards account entry that Gson parses from JSON and that moves between Android components as a
 * Parcelable. The parcel layout is four strings, then a flag int, then the points balance only
 * when the flag is 1.
 */
package app.rewards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScenePlusAccount(
    @SerializedName("account_key")
    val accountKey: String?,
    @SerializedName("short_acc_number")
    val shortAccNumber: String?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("display_type")
    val displayType: String?,
    @SerializedName("points_balance")
    val pointsBalance: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.accountKey)
        parcel.writeString(this.shortAccNumber)
        parcel.writeString(this.displayName)
        parcel.writeString(this.displayType)
        // A nullable Int has no parcel form of its own, so a flag comes first: a balance of 500
        // writes 1 then 500, and a null writes only 0.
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

    companion object CREATOR : Parcelable.Creator<ScenePlusAccount> {
        override fun createFromParcel(parcel: Parcel): ScenePlusAccount {
            // Arguments are evaluated left to right, matching the write order; the first readInt
            // is the flag, and the second is read only when the flag is nonzero.
            return ScenePlusAccount(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ScenePlusAccount?> {
            return arrayOfNulls(size)
        }
    }
}
