/*
 * Carries one page of accepted plans plus the cursor for the next page across a Parcel.
 * writeToParcel and the nested creator must agree field by field, because the Parcel holds no
 * field names, only a sequence of values. The layout is the list size as an int, then each plan in
 * its own parcel format, then the nullable cursor string.
 */
package app.slice.ui

import android.os.Parcel
import android.os.Parcelable
import app.slice.ui.SliceUiModel.SliceAcceptedPlanUiModel

class AcceptedPlansPageUiModel(
    val acceptedPlans: List<SliceAcceptedPlanUiModel>,
    val nextCursor: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(acceptedPlans.size)
        acceptedPlans.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(nextCursor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcceptedPlansPageUiModel> = AcceptedPlansPageUiModelCreator()
    }

    class AcceptedPlansPageUiModelCreator : Parcelable.Creator<AcceptedPlansPageUiModel> {
        override fun createFromParcel(parcel: Parcel): AcceptedPlansPageUiModel {
            // The count written first tells the reader how many plans to take before the cursor;
            // for example, a count of 2 reads two plans and then the cursor string.
            val count = parcel.readInt()
            val acceptedPlans = ArrayList<SliceAcceptedPlanUiModel>(count).apply {
                repeat(count) {
                    this += SliceAcceptedPlanUiModel.CREATOR.createFromParcel(parcel)
                }
            }
            // The cursor is read only after every plan has been consumed, matching the write
            // order.
            return AcceptedPlansPageUiModel(
                acceptedPlans,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AcceptedPlansPageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
