/*
 * Holds an icon's light and dark source strings plus alt text, read from JSON by Gson and made
 * Parcelable. Parcel strings carry nulls themselves, so these three nullable fields need no
 * presence flags.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Icon(
        @SerializedName("source")
        val source: String?,
        @SerializedName("source_dark")
        val sourceDark: String?,
        @SerializedName("alt")
        val alt: String?
):Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = IconCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(sourceDark)
        parcel.writeString(alt)
    }

    class IconCreator : Parcelable.Creator<Icon>{
        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Icon {
            // Kotlin evaluates these arguments left to right, which matches the write order
            // source, sourceDark, alt; swapping two reads would silently exchange fields.
            return Icon(
                    source.readString(),
                    source.readString(),
                    source.readString())
        }
    }

}
