package app.dialog

import android.os.Parcel
import android.os.Parcelable

/**
 * A value a dialog carries in its arguments and hands back to its host, e.g. the link to retry.
 * The payload must be a type a Parcel can write (String, number, Parcelable ...).
 */
class DialogPayload(val payload: Any?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(payload)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogPayload> {
            override fun createFromParcel(parcel: Parcel) =
                DialogPayload(parcel.readValue(DialogPayload::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<DialogPayload>(size)
        }
    }
}
