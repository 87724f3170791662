/*
 * Carries a name and optional description from Gson-parsed JSON as a Parcelable, and writeToParcel
 * and FeatureCreator handle the two strings in the same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Feature(
        @SerializedName("name")
        val name : String,
        @SerializedName("description")
        val description : String?
):Parcelable {

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Feature> = FeatureCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            writeString(description)
        }
    }

    class FeatureCreator : Parcelable.Creator<Feature>{
        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Feature {
            // The !! throws if the first string reads back as null, because name is non-nullable.
            return Feature(source.readString()!!,source.readString())
        }


    }

}
