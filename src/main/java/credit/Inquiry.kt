package credit

import android.os.Parcel
import android.os.Parcelable
import w3.c_2

data class Inquiry(
    @c_2("subscriber_name") val subscriberName: String?,
    @c_2("inquiry_date") val inquiryDate: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flags are needed here because Parcel encodes null strings itself. subscriberName
     * must stay first to match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriberName)
        dest.writeString(inquiryDate)
    }

    companion object CREATOR : Parcelable.Creator<Inquiry> {
        override fun createFromParcel(parcel: Parcel): Inquiry {
            return Inquiry(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Inquiry?> {
            return arrayOfNulls(size)
        }
    }
}
