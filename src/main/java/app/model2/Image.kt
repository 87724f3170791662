/*
 * Describes an image by light and dark source strings and alt text, filled by Gson and sent
 * between components as a Parcelable. The three nullable strings go into the parcel without flags.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("source")
    val source: String?,
    @SerializedName("source_dark")
    val sourceDark: String?,
    @SerializedName("alt")
    val alt: String?
):Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(sourceDark)
        parcel.writeString(alt)
    }

    class ImageCreator : Parcelable.Creator<Image>{
        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Image {
            // Left-to-right argument evaluation keeps each readString aligned with its matching
            // writeString.
            return Image(
                    source.readString(),
                    source.readString(),
                    source.readString())
        }
    }

}
