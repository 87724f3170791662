/*
 * Carries a receipt's code, uuid and timestamp, all nullable, which Gson maps from matching keys.
 * The class is Parcelable, and only the code has a getter.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Receipt(@com.google.gson.annotations.SerializedName("code") private val code: String?,
              @com.google.gson.annotations.SerializedName("uuid") private val uuid: String?,
              @com.google.gson.annotations.SerializedName("timestamp") private val timestamp: Date?) : Parcelable {

    fun getCode() : String? {
        return code
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in the order code, uuid, timestamp to match createFromParcel. It
     * reads two strings and then casts the serializable back to Date.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(uuid)
        // Because the Date goes through writeSerializable, a null timestamp is read back as null.
        parcel.writeSerializable(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<Receipt> {
        override fun createFromParcel(parcel: Parcel): Receipt {
            return Receipt(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?)
        }

        override fun newArray(size: Int): Array<Receipt?> {
            return arrayOfNulls(size)
        }
    }
}
