/*
 * Carries an insight teaser plus its transaction rows across a Parcel. writeToParcel emits the
 * seven inherited strings in a fixed order, then the transaction count, then each TransactionItem
 * through its own writeToParcel. InsightTeaserCardCreator reads them back in exactly that order
 * and rebuilds the list from the count. Android finds the creator through the static CREATOR
 * field.
 */
package app.insights.model

import android.os.Parcel
import android.os.Parcelable
import chart.InsightTeaser

class InsightTeaserCard(
    override val teaserId: String?,
    override val date: String?,
    override val title: String?,
    override val description: String?,
    override val insightContext: String?,
    override val insightCategory: String?,
    override val useCaseId: String?,
    val transactions: List<TransactionItem>
) : InsightTeaser(
    teaserId = teaserId,
    date = date,
    title = title,
    description = description,
    insightContext = insightContext,
    insightCategory = insightCategory,
    useCaseId = useCaseId
) {

    class InsightTeaserCardCreator : Parcelable.Creator<InsightTeaserCard> {
        override fun createFromParcel(parcel: Parcel): InsightTeaserCard {
            val teaserId = parcel.readString()
            val date = parcel.readString()
            val title = parcel.readString()
            val description = parcel.readString()
            val insightContext = parcel.readString()
            val insightCategory = parcel.readString()
            val useCaseId = parcel.readString()
            // The count written by writeToParcel tells how many TransactionItem records follow, so
            // a count of 0 gives an empty list and nothing more is read.
            val transactionSize = parcel.readInt()
            val transactions = ArrayList<TransactionItem>(transactionSize)
            for (i in 0 until transactionSize) {
                transactions.add(TransactionItem.CREATOR.createFromParcel(parcel))
            }
            return InsightTeaserCard(
                teaserId = teaserId,
                date = date,
                title = title,
                description = description,
                insightContext = insightContext,
                insightCategory = insightCategory,
                useCaseId = useCaseId,
                transactions = transactions
            )
        }

        override fun newArray(size: Int): Array<InsightTeaserCard?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any change to the field order here has to be mirrored in createFromParcel, because a Parcel
     * has no field names and a mismatch shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(teaserId)
        dest.writeString(date)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(insightContext)
        dest.writeString(insightCategory)
        dest.writeString(useCaseId)
        dest.writeInt(transactions.size)
        transactions.forEach {
            it.writeToParcel(dest, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsightTeaserCard> = InsightTeaserCardCreator()
    }
}
