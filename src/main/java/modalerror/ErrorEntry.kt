/*
 * A dictionary error entry with its text and actions, parsed by Gson and passed between Android
 * components as a Parcelable. It is written as five strings, then a null flag, an action count and
 * each action through ErrorAction's own writeToParcel. ErrorEntryCreator reads everything back in
 * exactly that order, so the writer and reader must change together.
 */
package modalerror

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The defaults serve only Kotlin callers; Gson cannot call this constructor, so fields missing
 * from the JSON can still come out null.
 */
class ErrorEntry(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String? = "",
    @SerializedName("param_message") val paramMessage: String? = "",
    @SerializedName("analytics_code") val analyticsCode: String? = "",
    @SerializedName("display_type") private val displayType: String? = "",
    @SerializedName("actions") val actions: List<ErrorAction>? = emptyList(),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(paramMessage)
        dest.writeString(analyticsCode)
        dest.writeString(displayType)

        // Serialize a null list
        if (actions == null) {
            // Flag 0 keeps a null list distinct from an empty one; for two actions the parcel
            // holds 1, then 2, then each action's fields.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            // Serialize the entries
            dest.writeInt(actions.size)
            for (action in actions) {
                action.writeToParcel(dest, flags)
            }
        }
    }

    class ErrorEntryCreator : Parcelable.Creator<ErrorEntry> {
        override fun createFromParcel(parcel: Parcel): ErrorEntry {
            val title = parcel.readString()
            val message = parcel.readString()
            val paramMessage = parcel.readString()
            val analyticsCode = parcel.readString()
            val displayType = parcel.readString()

            // Create the action entries
            val actions = if (parcel.readInt() == 0) {
                null
            } else {
                val actions = parcel.readInt()
                ArrayList<ErrorAction>(actions).apply {
                    for (i in 0 until actions) {
                        // ErrorAction.CREATOR is the counterpart of the action.writeToParcel call
                        // in the writer, so each action consumes exactly the fields it wrote.
                        add(ErrorAction.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            // displayType is private but still passed back in, so it survives the round trip.
            return ErrorEntry(title, message, paramMessage, analyticsCode, displayType, actions)
        }

        override fun newArray(size: Int) = arrayOfNulls<ErrorEntry>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ErrorEntry> = ErrorEntryCreator()
    }
}
