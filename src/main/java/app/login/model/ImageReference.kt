/*
 * Describes an image by URL and alternative text, which Gson reads from the url and alt_text keys.
 * It is parcelled as two nullable strings, URL first, and the creator reads them in that same
 * order, so the two writes must not be swapped.
 */
package app.login.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ImageReference : Parcelable {
    @SerializedName("url")
    val url : String?

    @SerializedName("alt_text")
    private val altText : String?

    constructor(url: String?, alternateText: String?) {
        this.url = url
        altText = alternateText
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(altText)
    }

    class ImageReferenceCreator : Parcelable.Creator<ImageReference> {
        override fun createFromParcel(`in`: Parcel): ImageReference =
            ImageReference(`in`.readString(), `in`.readString())

        override fun newArray(size: Int): Array<ImageReference?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ImageReferenceCreator()
    }

}
