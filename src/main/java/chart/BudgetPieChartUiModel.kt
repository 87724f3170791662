/*
 * Carries the values for one budget pie chart entry and lets Android pass them in a Parcel.
 * writeToParcel and CREATOR.createFromParcel must use the same field order and the same null
 * markers, so a field added to one needs the same change in the other.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

data class BudgetPieChartUiModel(
    val progressPercent: Int?,
    val categoryIcon: String? = null,
    val categoryName: String? = null,
    val amountLeft: String?,
    val progressPercentColorId: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable int is written as a presence flag: 0 for null, or 1 followed by the value, so
        // 75 is written as 1 then 75.
        if (progressPercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(progressPercent)
        }
        dest.writeString(categoryIcon)
        dest.writeString(categoryName)
        dest.writeString(amountLeft)
        if (progressPercentColorId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(progressPercentColorId)
        }
    }

    companion object CREATOR : Parcelable.Creator<BudgetPieChartUiModel> {
        override fun newArray(size: Int): Array<BudgetPieChartUiModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads in write order, and each flag decides whether a second int follows, so the two
         * readInt calls per nullable int must stay in this order.
         */
        override fun createFromParcel(parcel: Parcel): BudgetPieChartUiModel {
            return BudgetPieChartUiModel(
                progressPercent = if (parcel.readInt() == 0) null else parcel.readInt(),
                categoryIcon = parcel.readString(),
                categoryName = parcel.readString(),
                amountLeft = parcel.readString(),
                progressPercentColorId = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
    }
}
