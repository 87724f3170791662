/*
 * Push payload model that Gson fills from the JSON keys named in the annotations and that can
 * travel in a Parcel. All six fields are nullable strings. hasContent tells whether the payload
 * carries anything usable, and toString labels it NotificationData.
 */
package app.ui2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerificationState(@SerializedName(value = "purpose") val purpose: String?,
                           @SerializedName(value = "appType") val appType: String?,
                           @SerializedName(value = "title") val title: String?,
                           @SerializedName(value = "metadata") val metadata: String?,
                           @SerializedName(value = "body") val body: String?,
                           @SerializedName(value = "message") val message: String?) : Parcelable {

    /** The kind of push this is, as its purpose names it (PushNotificationRouter reads it). */
    val pushType: String
        get() = purpose.orEmpty()

    /**
     * Only purpose, metadata and body count here, so a payload that has just a title, appType or
     * message reports no content.
     */
    fun hasContent(): Boolean {
        return purpose != null
                || metadata != null
                || body != null
    }

    override fun toString(): String {
        return "NotificationData(purpose=$purpose, appType=$appType, title=$title, metadata=$metadata, body=$body, message=$message)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the six positional reads in createFromParcel, so any added or
     * moved field has to change on both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(purpose)
        out.writeString(appType)
        out.writeString(title)
        out.writeString(metadata)
        out.writeString(body)
        out.writeString(message)
    }

    class NotificationDataCreator : Parcelable.Creator<VerificationState> {
        override fun createFromParcel(parcel: Parcel): VerificationState {
            // The reads fill purpose, appType, title, metadata, body and message in that order,
            // matching writeToParcel.
            return VerificationState(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<VerificationState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationState> = NotificationDataCreator()
    }
}
