/*
 * A parcelable holder for three optional lists of DoubleAmount: assets, liabilities and total.
 * writeToParcel and CREATOR.createFromParcel must stay mirrored. Both handle the fields in the
 * same order. Each field starts with a 0/1 presence flag, and a present list then has its size
 * followed by its items. DoubleAmount writes and reads its own items. A null list and an empty
 * list stay distinct: null writes only the flag 0, while an empty list writes 1 and then size 0.
 */
package accounts.model

import android.os.Parcel
import android.os.Parcelable
import app.payments.model.DoubleAmount

data class CombinedBalancesUiModel(
    val assets: List<DoubleAmount>? = null,
    val liabilities: List<DoubleAmount>? = null,
    val total: List<DoubleAmount>? = null
) : Parcelable {

    override fun describeContents() = 0

    // Each list is written as a presence flag, followed by its size and items.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (assets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(assets.size)
            for (item in assets) {
                item.writeToParcel(out, flags)
            }
        }
        if (liabilities == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(liabilities.size)
            for (item in liabilities) {
                item.writeToParcel(out, flags)
            }
        }
        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(total.size)
            for (item in total) {
                item.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CombinedBalancesUiModel> {
            override fun createFromParcel(parcel: Parcel): CombinedBalancesUiModel {
                // Reads must follow the write order exactly, because the parcel is a flat stream.
                // Reading liabilities before assets would misalign every later int. An empty
                // assets list comes back as an empty ArrayList, not null.
                val assets = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<DoubleAmount>(size)
                    // Each DoubleAmount consumes its own bytes from the parcel, so the stored size
                    // is the only thing marking where a list ends. With size 2, two items are read
                    // and the next int is the liabilities flag.
                    repeat(size) { list.add(DoubleAmount.CREATOR.createFromParcel(parcel)) }
                    list
                }
                val liabilities = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<DoubleAmount>(size)
                    repeat(size) { list.add(DoubleAmount.CREATOR.createFromParcel(parcel)) }
                    list
                }
                val total = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<DoubleAmount>(size)
                    repeat(size) { list.add(DoubleAmount.CREATOR.createFromParcel(parcel)) }
                    list
                }
                return CombinedBalancesUiModel(assets, liabilities, total)
            }

            override fun newArray(size: Int) = arrayOfNulls<CombinedBalancesUiModel?>(size)
        }
    }
}
