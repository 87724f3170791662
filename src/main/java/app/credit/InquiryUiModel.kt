/*
 * Parcelable model for an inquiry's subscriber name and date. writeToParcel writes the two
 * nullable strings and CREATOR reads them back in the same order, so swapping the order on one
 * side would swap the fields.
 */
package app.credit

import android.os.Parcel
import android.os.Parcelable

data class InquiryUiModel(
	val subscriberName: String?,
	val inquiryDate: String?,
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(subscriberName)
		dest.writeString(inquiryDate)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<InquiryUiModel> {
			override fun createFromParcel(source: Parcel): InquiryUiModel {
				return InquiryUiModel(
					subscriberName = source.readString(),
					inquiryDate = source.readString()
				)
			}

			override fun newArray(size: Int): Array<InquiryUiModel?> {
				return arrayOfNulls(size)
			}
		}
	}
}
