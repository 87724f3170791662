/*
 * One chart bar with its text, numeric amount and color, written to and read from a Parcel as a
 * string then two ints. The amount can be changed after creation through setAmount.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

data class ChartBar(
    private var amountInText: String?,
    private var amount: Int,
    private var progressBarColor: Int
) : Parcelable {
    fun getAmount(): Int = amount

    fun getProgressBarColor(): Int = progressBarColor

    /**
     * Because amount is a constructor property of a data class, changing it also changes what
     * equals and hashCode return.
     */
    fun setAmount(amount: Int) {
        this.amount = amount
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amountInText)
        dest.writeInt(amount)
        dest.writeInt(progressBarColor)
    }

    companion object CREATOR : Parcelable.Creator<ChartBar> {
        override fun newArray(size: Int): Array<ChartBar?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ChartBar {
            return ChartBar(
                amountInText = parcel.readString(),
                amount = parcel.readInt(),
                progressBarColor = parcel.readInt()
            )
        }
    }
}
