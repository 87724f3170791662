/*
 * A single security question that Gson can map and that can be passed in a `Parcel`; only the
 * question text is written to it.
 */
package securityquestions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SecurityQuestion(

    @SerializedName("question")
    val question: String

) : Parcelable {

    /**
     * Marked transient, so Gson skips it. It is also not written to the parcel, so a copy read
     * back from a parcel always starts as false.
     */
    @Transient
    var answered: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Question(question=$question)"
    }

    companion object CREATOR : Parcelable.Creator<SecurityQuestion> {

        override fun createFromParcel(parcel: Parcel): SecurityQuestion {
            // Throws if the parcel holds a null string in this position.
            return SecurityQuestion(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SecurityQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
