/*
 * Pairs a status code with its description, mapped from JSON by Gson and parcelled as two strings.
 */
package app.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StatusCode(@SerializedName("code")
	val code: String?,
    @SerializedName("description")
	val description: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(code)
		out.writeString(description)
	}

	override fun describeContents(): Int {
		return 0
	}

	class StatusCodeCreator : Parcelable.Creator<StatusCode> {
		override fun createFromParcel(parcel: Parcel): StatusCode {
			// Reads code then description, matching the write order in writeToParcel; swapping
			// either side would swap the two values.
			return StatusCode(
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<StatusCode?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StatusCode> = StatusCodeCreator()
	}
}
