/*
 * Holds a labelled data point with an optional integer value, parsed by Gson and made Parcelable.
 * SeriesCreator reads the label and then the flagged value in the order they were written.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Series(
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: Int?
):Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Series> = SeriesCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(label)
            // a present value is preceded by 1, a null one is written as 0
            writeInt(value?.run{
                writeInt(1)
                value
            }?: 0)
        }
    }

    class SeriesCreator : Parcelable.Creator<Series>{
        override fun newArray(size: Int): Array<Series?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Series {
            return Series(
                    source.readString(),
                    if(source.readInt()==0) null else source.readInt())
        }
    }


}
