/*
 * Gson maps a two-step verification status response onto these types by their JSON field names.
 * PriviTorResponse holds Authenticators, and each Authenticators holds DeviceDetails. All three
 * are Parcelable, and each pairs a writeToParcel with a CREATOR that reads fields back in the same
 * fixed order. A nested type is written by calling its own writeToParcel and read by its own
 * CREATOR, so every writer and reader pair must stay in step. Nullable enums, lists and booleans
 * get an int presence flag first, and enums travel as their constant names.
 */
package privitor

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Remote response holding the two-step verification status of a user.
 */
data class PriviTorStatusResponse(
    @SerializedName("data")
    val data: PriviTorResponse?) {

    /**
     * Payload under the response's "data" key. This is the type that actually crosses parcel
     * boundaries.
     */
    data class PriviTorResponse(
        @SerializedName("user_key")
        val userKey: String?,
        @SerializedName("authorization_code")
        val authorizationCode: String?,
        @SerializedName("tfa_state")
        val tfaState: TfaState?,
        @SerializedName("authenticators")
        val authenticators: List<Authenticators>?,
        @SerializedName("session_upgrade_required")
        val isSessionUpgradeRequired: Boolean?) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: userKey, authorizationCode, then three flagged slots for tfaState,
         * authenticators and isSessionUpgradeRequired, where 0 means null and 1 means a value
         * follows. For example, two authenticators and a true upgrade flag write 1, 2, the two
         * elements' bytes, then 1, 1.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(userKey)
            dest.writeString(authorizationCode)
            if (tfaState == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Stored by name, so renaming a constant makes valueOf throw
                // IllegalArgumentException when that parcel is read.
                dest.writeString(tfaState.name)
            }
            if (authenticators == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The count precedes the elements so the reader knows how many element layouts to
                // consume.
                dest.writeInt(authenticators.size)
                for (element in authenticators) {
                    // Elements are written back to back with no per-element null flag.
                    element.writeToParcel(dest, flags)
                }
            }
            if (isSessionUpgradeRequired == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Written as an int, and the reader treats any nonzero value as true.
                dest.writeInt(if (isSessionUpgradeRequired) 1 else 0)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PriviTorResponse> = object : Parcelable.Creator<PriviTorResponse> {
                // Reads must follow writeToParcel's order exactly. A field added or moved on one
                // side shifts every later read onto the wrong bytes.
                override fun createFromParcel(source: Parcel): PriviTorResponse {
                    val userKeyResult = source.readString()
                    val authorizationCodeResult = source.readString()
                    val tfsStateResult: TfaState?
                    if (source.readInt() == 0) {
                        tfsStateResult = null
                    } else {
                        // The !! holds because flag 1 means the writer wrote a name. valueOf still
                        // throws if that name is not a TfaState constant.
                        tfsStateResult = TfaState.valueOf(source.readString()!!)
                    }
                    val tmpAuthenticators: List<Authenticators>?
                    if (source.readInt() == 0) {
                        tmpAuthenticators = null
                    } else {
                        val authenticatorsSize = source.readInt()
                        // Capacity comes from the count the writer stored just before the
                        // elements.
                        tmpAuthenticators = ArrayList<Authenticators>(authenticatorsSize)
                        for (i in 0 until authenticatorsSize) {
                            // Each call consumes exactly one element layout written by
                            // Authenticators.writeToParcel.
                            tmpAuthenticators.add(Authenticators.CREATOR.createFromParcel(source))
                        }
                    }

                    val sessionUpgradeRequiredResult: Boolean?
                    if (source.readInt() == 0) {
                        sessionUpgradeRequiredResult = null
                    } else {
                        sessionUpgradeRequiredResult = source.readInt() != 0
                    }

                    return PriviTorResponse(
                        userKeyResult,
                        authorizationCodeResult,
                        tfsStateResult,
                        tmpAuthenticators,
                        sessionUpgradeRequiredResult
                    )
                }

                // Required by Parcelable.Creator for typed arrays. Every slot starts as null.
                override fun newArray(size: Int): Array<PriviTorResponse?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * One registered authenticator, optionally tied to a device.
     */
    data class Authenticators(
        @SerializedName("key")
        val key: String?,
        @SerializedName("type")
        val type: AuthenticatorType?,
        @SerializedName("status")
        val status: AuthenticatorStatus?,
        @SerializedName("created_date")
        val createdDate: Date?,
        @SerializedName("updated_date")
        val updatedDate: Date?,
        @SerializedName("device_details")
        val deviceDetails: DeviceDetails?) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: key, flagged type name, flagged status name, both dates through Java
         * serialization, then a flagged DeviceDetails layout.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(type.name)
            }
            if (status == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(status.name)
            }
            // writeSerializable accepts null itself, so the dates need no presence flag.
            dest.writeSerializable(createdDate)
            dest.writeSerializable(updatedDate)
            if (deviceDetails == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                deviceDetails.writeToParcel(dest, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Authenticators> = object : Parcelable.Creator<Authenticators> {
                override fun createFromParcel(source: Parcel): Authenticators {
                    // Kotlin evaluates arguments left to right, so the argument order here is the
                    // read order. Reordering the parameters would misread the parcel.
                    return Authenticators(
                        source.readString(),
                        if (source.readInt() == 0) null else AuthenticatorType.valueOf(source.readString()!!),
                        if (source.readInt() == 0) null else AuthenticatorStatus.valueOf(source.readString()!!),
                        source.readSerializable() as Date?,
                        source.readSerializable() as Date?,
                        if (source.readInt() != 0) DeviceDetails.CREATOR.createFromParcel(source) else null)
                }

                override fun newArray(size: Int): Array<Authenticators?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Gson maps the JSON "type" string to a constant by its exact name.
     */
    enum class AuthenticatorType {
        PUSH,
        PTOKEN
    }

    enum class AuthenticatorStatus {
        PEN,
        ACT
    }

    data class DeviceDetails(
        @SerializedName("device_name")
        val deviceName: String?,
        @SerializedName("device_id")
        val deviceId: String?,
        @SerializedName("device_model_number")
        val deviceModelNumber: String?,
        @SerializedName("device_type")
        val deviceType: String?,
        @SerializedName("device_push_token")
        val devicePushToken: String?,
        @SerializedName("key")
        val key: String?,
        @SerializedName("key_id")
        val keyId: String?,
        @SerializedName("app_id")
        val appId: String?) : Parcelable {


        override fun describeContents(): Int {
            return 0
        }

        /**
         * Eight strings in declaration order. writeString accepts null, so no presence flags are
         * written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(deviceName)
            dest.writeString(deviceId)
            dest.writeString(deviceModelNumber)
            dest.writeString(deviceType)
            dest.writeString(devicePushToken)
            dest.writeString(key)
            dest.writeString(keyId)
            dest.writeString(appId)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<DeviceDetails> = object : Parcelable.Creator<DeviceDetails> {
                // Reads the eight strings positionally, in the same order writeToParcel wrote
                // them.
                override fun createFromParcel(source: Parcel): DeviceDetails {
                    return DeviceDetails(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<DeviceDetails?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
