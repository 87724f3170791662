/*
 * A Gson-mapped error action that is also Parcelable, written and read by hand. writeToParcel and
 * ErrorActionCreator must keep the same field order: a presence flag and the enum name for
 * actionType, then text, uri and analyticsCode.
 */
package modalerror

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ErrorAction(
    @SerializedName("action") val actionType: ActionType?,
    @SerializedName("text") val text: String? = null,
    @SerializedName("uri") val uri: String? = null,
    @SerializedName("analytics_code") private val analyticsCode: String? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Serialize action type
        dest.apply {
            // The 0/1 flag lets the reader skip valueOf for a null type; because the enum is
            // stored by name, valueOf throws IllegalArgumentException if the name no longer
            // matches a constant.
            if (actionType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(actionType.name)
            }
        }
        dest.writeString(text)
        dest.writeString(uri)
        dest.writeString(analyticsCode)
    }

    class ErrorActionCreator: Parcelable.Creator<ErrorAction> {
        /**
         * Kotlin evaluates arguments left to right, so the flag and type are read before text, uri
         * and analyticsCode, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel) = ErrorAction(
            with(parcel) {
                if (readInt() == 0) {
                    null
                } else {
                    ActionType.valueOf(readString()!!)
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<ErrorAction>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ErrorAction> = ErrorActionCreator()
    }
}
