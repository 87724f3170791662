/*
 * Holds one notice attached to a payment result, with field names mapped from JSON by Gson. It
 * flattens to a Parcel in a fixed order: six strings, then the free-form metadata.
 */
package app.payment.options

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Notifications(
    @SerializedName("message")
    val message: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("severity")
    val severity: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("metadata")
    val metadata: Any?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Notifications> = NotificationCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        out.writeString(timestamp)
        out.writeString(source)
        out.writeString(severity)
        out.writeString(uuid)
        out.writeString(code)
        // writeValue writes a type tag before the value, so metadata may be null or any type that
        // Parcel can marshal. Any other type makes the write fail.
        out.writeValue(metadata)
    }

    /**
     * Reads the six strings back in the order writeToParcel wrote them. readValue then uses the
     * type tag and this class's loader to rebuild metadata.
     */
    class NotificationCreator : Parcelable.Creator<Notifications> {
        override fun createFromParcel(`in`: Parcel): Notifications {
            return Notifications(
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readValue(Notifications::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Notifications?> {
            return arrayOfNulls(size)
        }
    }
}
