/*
 * Wraps an optional DmmResponseData from a Gson-parsed response so it can travel in a Parcel.
 * writeToParcel writes a presence flag and then, when the data is present, has the nested object
 * write its own fields. GetDmmResponseCreator reads the flag and hands the rest of the parcel to
 * DmmResponseData.CREATOR.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetDmmResponse(
        @SerializedName("data")
        val data: DmmResponseData?
):Parcelable {

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<GetDmmResponse> = GetDmmResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // 1 marks a present value, 0 a null one
            data?.apply {
                writeInt(1)
                writeToParcel(dest,flags)
            }?: kotlin.run {
                writeInt(0)
            }
        }
    }

    class GetDmmResponseCreator : Parcelable.Creator<GetDmmResponse>{
        override fun newArray(size: Int): Array<GetDmmResponse?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): GetDmmResponse {
            val intExist = source.readInt()

            // Any nonzero flag counts as present, and the nested reader must consume exactly what
            // its writer produced.
            val data = if (intExist != 0) DmmResponseData.CREATOR.createFromParcel(source) else null

            return GetDmmResponse(data)
        }
    }

}
