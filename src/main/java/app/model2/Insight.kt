/*
 * Models one insight with a status, a display template, optional blocks, a category and a use-case
 * id, deserialised by Gson and passed between components as a Parcelable. writeToParcel writes the
 * id, then a flag plus the enum name for status and for template, then a flag plus the nested
 * fields for blocks, and finally category and useCaseId. InsightCreator reads them back in that
 * exact sequence, so a change on one side needs the same change on the other.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Insight(
        @SerializedName("id")
        val id: String?,
        @SerializedName("status")
        val status: Status?,
        @SerializedName("template")
        val template: Template?,
        @SerializedName("blocks")
        val blocks: Blocks?,
        @SerializedName("category1")
        val category: String?,
        @SerializedName("usecase_id")
        val useCaseId: String?,
):Parcelable {
    /**
     * writeToParcel stores the constant's name, so renaming a constant makes older parcels fail to
     * read back.
     */
    enum class Template{
        IMAGE,
        VERTICAL_BAR_CHART,
        PIN_CHART,
        PIE_CHART,
        TEXT,
        DOUBLE_BOX,
        HORIZONTAL_BAR_CHART,
        BUDGET,
        TRANSACTION_LIST
    }

    enum class Status{
        READ,
        UNREAD,
        NEW
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Insight> = InsightCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)

            // 1 marks a present value, 0 a null one
            if(status!=null){
                writeInt(1)
                writeString(status.name)
            }else{
                writeInt(0)
            }

            if(template!=null){
                writeInt(1)
                writeString(template.name)
            }else{
                writeInt(0)
            }

            if(blocks!=null){
                writeInt(1)
                blocks.writeToParcel(dest,flags)
            }else{
                writeInt(0)
            }

            writeString(category)
            writeString(useCaseId)
        }
    }

    class InsightCreator : Parcelable.Creator<Insight>{
        override fun newArray(size: Int): Array<Insight?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Insight {
            // Arguments are evaluated left to right, so each flag is read just before the value it
            // guards. Status.valueOf and Template.valueOf throw IllegalArgumentException if the
            // stored name matches no constant.
            return Insight(source.readString(),
                if (source.readInt()!=0) Status.valueOf(source.readString()!!) else null,
                if (source.readInt()!=0)Template.valueOf(source.readString()!!) else null,
                if(source.readInt()!=0) Blocks.CREATOR.createFromParcel(source) else null,
                    source.readString(),
                    source.readString())
        }

    }
}
