/*
 * Carries one optional rotation-skew setting parsed from JSON and makes it Parcelable, writing an
 * int presence flag and then the float only when a value exists.
 */
package app.rdc.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IqaSettingsResponse(

    @SerializedName("maxRotationSkew")
    val maxRotationSkew: Float?

) : Parcelable {

    companion object { 
        @JvmField
        val CREATOR: Parcelable.Creator<IqaSettingsResponse> = IqaSettingsResponseCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Null is written as a lone 0, so the reader must check the flag before it reads a float.
        if (maxRotationSkew == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(maxRotationSkew)
        }
    }

    class IqaSettingsResponseCreator : Parcelable.Creator<IqaSettingsResponse> {

        override fun createFromParcel(parcel: Parcel) =
            IqaSettingsResponse(
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )

        override fun newArray(size: Int) =
            arrayOfNulls<IqaSettingsResponse>(size)
    }
}
