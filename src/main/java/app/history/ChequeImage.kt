/*
 * Holds a cheque image key plus nullable available and fee_charge flags, mapped by Gson and
 * parcelled so that createFromParcel reads back exactly what writeToParcel wrote.
 */
package app.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChequeImage(
		@field:SerializedName("key") val key : String?,
		@field:SerializedName("available") val available : Boolean?,
		@field:SerializedName("fee_charge") val feeCharge : Boolean?) : Parcelable{
	override fun describeContents(): Int
		= 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(key)

		// Nullable flags use a presence int (0 null, 1 set) then the value, keeping null apart
		// from false.
		if(available == null) out.writeInt(0)
		else{
			out.writeInt(1)

			out.writeInt(if(available) 1 else 0)
		}

		if(feeCharge == null) out.writeInt(0)
		else{
			out.writeInt(1)

			out.writeInt(if(feeCharge) 1 else 0)
		}
	}

	class ChequeImageCreator : Parcelable.Creator<ChequeImage>{
		override fun createFromParcel(parcel: Parcel): ChequeImage {
			return ChequeImage(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<ChequeImage?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ChequeImage> = ChequeImageCreator()
	}
}
