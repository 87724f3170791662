/*
 * Holds one contact's key, name, country, currency, status and notice, shown through the
 * Describable interface and passable between Android components as a Parcelable. The name is
 * private and reaches callers only through label, while hint and description are always null.
 * writeToParcel and createFromParcel both walk the six strings in constructor order, so the two
 * must change together; equality and hashing cover all six fields.
 */
package ui.model

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import app.transactions2.Describable

@StabilityInferred(parameters = 0)
class ContactUiModel(
    val contactKey: String?,
    private val displayName: String?,
    val country: String?,
    val currency: String?,
    val countryStatus: String?,
    val recipientNotice: String?
) : Parcelable, Describable {

    /**
     * Turns a missing name into an empty string, so label is never null even when displayName is.
     */
    override val label: String
        get() = displayName ?: ""

    override val hint: String?
        get() = null

    override val description: String?
        get() = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactKey)
        dest.writeString(displayName)
        dest.writeString(country)
        dest.writeString(currency)
        dest.writeString(countryStatus)
        dest.writeString(recipientNotice)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactUiModel) return false

        if (contactKey != other.contactKey) return false
        if (displayName != other.displayName) return false
        if (country != other.country) return false
        if (currency != other.currency) return false
        if (countryStatus != other.countryStatus) return false
        if (recipientNotice != other.recipientNotice) return false

        return true
    }

    /**
     * Folds the six hashes as 31 * previous + next with null as 0; a contact whose fields are all
     * null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = contactKey?.hashCode() ?: 0
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (countryStatus?.hashCode() ?: 0)
        result = 31 * result + (recipientNotice?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VallaLorUiModel(contactKey=$contactKey, displayName=$displayName, country=$country, currency=$currency, countryStatus=$countryStatus, recipientNotice=$recipientNotice)"
    }

    companion object CREATOR : Parcelable.Creator<ContactUiModel> {
        /**
         * Each readString consumes the next value in the order writeToParcel wrote, so argument
         * position here decides which field gets which string.
         */
        override fun createFromParcel(source: Parcel): ContactUiModel = ContactUiModel(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<ContactUiModel?> = arrayOfNulls(size)
    }
}
