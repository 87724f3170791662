/*
 * Wraps an optional accounts payload and makes it Parcelable. writeToParcel and createFromParcel
 * must agree on one layout: a presence int, then the payload's own fields only when that int is 1.
 */
package budget.ui

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DmmAccountsResponse(
    @SerializedName("data") val data: DmmAccountsResponseData?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // A leading 0 marks a missing value, 1 a present one
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The payload writes its fields inline, not through writeParcelable, so reading must
            // call its CREATOR directly rather than readParcelable.
            data.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DmmAccountsResponse> {
        override fun createFromParcel(parcel: Parcel): DmmAccountsResponse {
            return DmmAccountsResponse(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reaching here means the marker read was nonzero, and the parcel position now
                    // sits at the payload's first field.
                    DmmAccountsResponseData.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<DmmAccountsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
