/*
 * Pairs a purpose code with its description as a parcelable value with field-by-field equality and
 * hashing; writeToParcel and createFromParcel handle code, then description, in that order.
 */
package ui.model

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class PurposeUiModel(
    val code: String? = "",
    val description: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(code)
        dest.writeString(description)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurposeUiModel) return false

        if (code != other.code) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // With code null and description "x", the result is 31 * 0 + "x".hashCode().
        var result = code?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImmPurposeUiModel(code=$code, description=$description)"
    }

    companion object CREATOR : Parcelable.Creator<PurposeUiModel> {
        override fun createFromParcel(source: Parcel): PurposeUiModel = PurposeUiModel(
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<PurposeUiModel?> = arrayOfNulls(size)
    }
}
