/*
 * Wraps the optional image attached to a question or an answer choice, for Gson parsing and
 * parcelling. The image is written as a 0/1 presence flag followed, when the flag is 1, by the
 * ImageReference's own fields. QuestionMetadataCreator reads those fields back through
 * ImageReference.CREATOR.
 */
package app.login.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class QuestionMetadata : Parcelable {
    
    @SerializedName("image")
    val image : ImageReference?

    constructor(imageMetadata: ImageReference?) {
        image = imageMetadata
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets a null image come back as null after the round trip.
        if (image == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
    }

    class QuestionMetadataCreator : Parcelable.Creator<QuestionMetadata> {
        override fun createFromParcel(`in`: Parcel): QuestionMetadata =
            QuestionMetadata(if (`in`.readInt() == 0) null else ImageReference.CREATOR.createFromParcel(`in`))

        override fun newArray(size: Int): Array<QuestionMetadata?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = QuestionMetadataCreator()
    }

}
