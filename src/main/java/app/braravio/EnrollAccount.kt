/*
 * Carries an account's key and type, both nullable, as a Gson JSON model that can also be passed
 * through an Android Parcel.
 */
package app.braravio

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EnrollAccount(
    @SerializedName("key") val key: String?,
    @SerializedName("type") val type: String?
) : Parcelable {

    /**
     * Writes key then type; createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnrollAccount> = object : Parcelable.Creator<EnrollAccount> {
            override fun createFromParcel(parcel: Parcel): EnrollAccount =
                EnrollAccount(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<EnrollAccount?> =
                arrayOfNulls(size)
        }
    }
}
