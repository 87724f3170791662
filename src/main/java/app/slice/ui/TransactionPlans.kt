/*
 * Packs a transaction's key, merchant, original amount and its list of installment plan models
 * into a Parcel, and restores them through TransacationPlansCreator, with CREATOR as the
 * framework-visible entry point.
 */
package app.slice.ui

import android.os.Parcel
import android.os.Parcelable
import app.payments.model.DoubleAmount

// Transaction Plans
class TransactionPlans(
    private val transactionKey: String?,
    val merchantName: String?,
    val originalTransactionAmount: DoubleAmount?,
    val plans: List<SliceInstallmentPlanUiModel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionKey)
        out.writeString(merchantName)
        if (originalTransactionAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            originalTransactionAmount.writeToParcel(out, flags)
        }
        // The list is written as a count followed by each element, so the reader knows how many
        // SliceInstallmentPlanUiModel entries to rebuild. An empty list writes just 0.
        out.writeInt(plans.size)
        plans.forEach { it.writeToParcel(out, flags) }
    }

    class TransacationPlansCreator : Parcelable.Creator<TransactionPlans> {
        override fun createFromParcel(parcel: Parcel): TransactionPlans {
            // Reads follow the exact write order: key, merchant, the null flag with the optional
            // amount, then the count and the elements.
            val transactionKey = parcel.readString()
            val merchantName = parcel.readString()
            val originalTransactionAmount = if (parcel.readInt() == 0) {
                null
            } else {
                DoubleAmount.CREATOR.createFromParcel(parcel)
            }
            val size = parcel.readInt()
            // Presizing with the written count avoids regrowth, and with a size of 0 the loop is
            // skipped and plans stays empty.
            val plans = ArrayList<SliceInstallmentPlanUiModel>(size)
            for (i in 0 until size) {
                plans.add(SliceInstallmentPlanUiModel.CREATOR.createFromParcel(parcel))
            }
            return TransactionPlans(
                transactionKey,
                merchantName,
                originalTransactionAmount,
                plans
            )
        }

        override fun newArray(size: Int): Array<out TransactionPlans?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionPlans> = TransacationPlansCreator()
    }
}
