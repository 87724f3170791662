/*
 * Gson model of one credit inquiry, holding a subscriber name and a date string. It goes through
 * Parcels as two strings, written and read in the same order with the name first.
 */
package credit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Inquiry(
    @SerializedName("subscriber_name") val subscriberName: String?,
    @SerializedName("inquiry_date") val inquiryDate: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriberName)
        dest.writeString(inquiryDate)
    }

    companion object CREATOR : Parcelable.Creator<Inquiry> {
        /**
         * Relies on argument order: the first readString fills the subscriber name.
         */
        override fun createFromParcel(parcel: Parcel): Inquiry {
            return Inquiry(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Inquiry?> {
            return arrayOfNulls(size)
        }
    }
}
