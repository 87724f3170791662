/*
 * A question and answer pair that Gson maps from the "question" and "answer" keys. It is parceled
 * as two strings, written and read in the same order.
 */
package security.questions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SecurityQuestion(
	@SerializedName("question") val question: String,
	@SerializedName("answer") val answer: String,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(question)
		dest.writeString(answer)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<SecurityQuestion> {
			// readString can return null, and the !! turns that into a NullPointerException,
			// because both properties are declared non-null.
			override fun createFromParcel(source: Parcel): SecurityQuestion {
				return SecurityQuestion(
					question = source.readString()!!,
					answer = source.readString()!!
				)
			}

			override fun newArray(size: Int): Array<SecurityQuestion?> {
				return arrayOfNulls(size)
			}
		}
	}
}
