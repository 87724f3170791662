/*
 * Recipient contact that Gson fills from JSON, shown through Describable by its display name, and
 * passed as a Parcelable. writeToParcel and ContactCreator.createFromParcel share one fixed field
 * order. Each nullable non-string field is preceded by an int flag, 0 for null and 1 for present.
 * The pickup-ID Boolean travels as an int, the country through its own writeToParcel, and
 * currencies as a count followed by each item.
 */
package gardavo

import android.os.Parcel
import android.os.Parcelable
import app.transactions2.Describable
import app.util.strings.toNotNull
import com.google.gson.annotations.SerializedName

data class TorbeTiaContact (
    @SerializedName("key") val contactKey: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("id_required_for_pickup") val isIdRequiredForPickup: Boolean?,
    @SerializedName("country") val country: TorbeTiaCountry?,
    @SerializedName("state") val state: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("security_question") val securityQuestion: String?,
    @SerializedName("security_answer") val securityAnswer: String?,
    @SerializedName("currencies") val currencies: List<TorbeTiaCurrency>?,
    @SerializedName("default_pickup_currency") val defaultPickupCurrency: String?
) : Parcelable, Describable {

    override val label get() = displayName.toNotNull()

    /**
     * Contacts supply no hint or description; both are always null.
     */
    override val hint get() = null

    override val description get() = null

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contactKey)
        out.writeString(displayName)
        // Nullable values are written as a presence flag followed by the value
        isIdRequiredForPickup.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                // True is encoded as 1 and false as 0; the reader treats any non-zero value as
                // true.
                out.writeInt(if (it) 1 else 0)
            }
        }
        country.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(state)
        out.writeString(city)
        out.writeString(securityQuestion)
        out.writeString(securityAnswer)
        currencies.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                // The count precedes the items so the reader knows how many to read. An empty list
                // writes flag 1 and count 0, and is read back as an empty list, not null.
                out.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(out, flags) }
            }
        }
        out.writeString(defaultPickupCurrency)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TorbeTiaContact> = ContactCreator()
    }

    class ContactCreator : Parcelable.Creator<TorbeTiaContact> {

        override fun createFromParcel(parcel: Parcel): TorbeTiaContact {
            // Fields are read in the order writeToParcel wrote them; changing the order on either
            // side misreads every later field.
            return TorbeTiaContact(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // Flag 0 yields null; otherwise a second int is read, and non-zero becomes
                    // true.
                    if (it == 0) null
                    else parcel.readInt() != 0
                },
                parcel.readInt().let {
                    if (it == 0) null
                    else TorbeTiaCountry.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null
                    else {
                        // Example: flag 1, then count 2, then two currencies read through
                        // TorbeTiaCurrency.CREATOR into an ArrayList sized 2.
                        val count = parcel.readInt()
                        val items = ArrayList<TorbeTiaCurrency>(count)
                        repeat(count) { _ ->
                            items.add(TorbeTiaCurrency.CREATOR.createFromParcel(parcel))
                        }
                        items
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TorbeTiaContact?> {
            return arrayOfNulls(size)
        }

    }

}
