/*
 * Pairs label and amount text so that Android can pass them in a Parcel as two strings.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

data class DoubleBox(
    val label: String,
    val amount: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(amount)
    }

    companion object CREATOR : Parcelable.Creator<DoubleBox> {
        override fun newArray(size: Int): Array<DoubleBox?> {
            return arrayOfNulls(size)
        }

        /**
         * Both fields are non-null, so !! throws NullPointerException if a string read back is
         * null, for example when the parcel is read out of step with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): DoubleBox {
            return DoubleBox(
                label = parcel.readString()!!,
                amount = parcel.readString()!!
            )
        }
    }
}
