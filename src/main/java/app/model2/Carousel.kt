/*
 * Holds two string lists from the carousel JSON object: calteVio comes from the financial_hub key
 * and accountSummary from account_summary. It parcels them in that order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Carousel(
    @SerializedName("financial_hub")
    val calteVio: List<String>?,

    @SerializedName("account_summary")
    val accountSummary: List<String>?
) : Parcelable {
    /**
     * createStringArrayList reads back what writeStringList wrote, so a null list stays null and
     * an empty list stays empty without a separate flag.
     */
    private constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(calteVio)
        parcel.writeStringList(accountSummary)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Carousel> {
        override fun createFromParcel(parcel: Parcel): Carousel {
            return Carousel(parcel)
        }

        override fun newArray(size: Int): Array<Carousel?> {
            return arrayOfNulls(size)
        }
    }
}
