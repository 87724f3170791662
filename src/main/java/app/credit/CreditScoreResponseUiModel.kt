/*
 * Holds credit score data for display and implements Parcelable by hand. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so
 * both sides must change together or later fields are misread. The nested ranking and report
 * models are written and read by their own writeToParcel and CREATOR.
 */
package app.credit

import android.os.Parcel
import android.os.Parcelable

data class CreditScoreResponseUiModel(
    val creditScore: Int?,
    val creditRanking: CreditRankingUiModel?,
    val creditReport: CreditReportUiModel?,
    val creditScoreFactors: List<Int>,
    val nextUpdate: String?,
    val lastUpdate: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditScoreResponseUiModel> = object : Parcelable.Creator<CreditScoreResponseUiModel> {
            override fun createFromParcel(source: Parcel): CreditScoreResponseUiModel {
                // The marker is read first. A 0 means null and nothing else is consumed, while any
                // other value means the score follows, so a score of 720 travels as 1 then 720.
                val creditScore = if (source.readInt() == 0) null else source.readInt()
                val creditRanking = if (source.readInt() == 0) null else CreditRankingUiModel.CREATOR.createFromParcel(source)
                val creditReport = if (source.readInt() == 0) null else CreditReportUiModel.CREATOR.createFromParcel(source)
                // The list arrives as a count followed by that many ints, read one per element in
                // order. [3, 7] is read from 2, 3, 7, and an empty list is read from a lone 0.
                val creditScoreFactors = List(source.readInt()) { source.readInt() }
                // Strings need no marker because writeString and readString carry null themselves.
                val nextUpdate = source.readString()
                val lastUpdate = source.readString()

                return CreditScoreResponseUiModel(
                    creditScore = creditScore,
                    creditRanking = creditRanking,
                    creditReport = creditReport,
                    creditScoreFactors = creditScoreFactors,
                    nextUpdate = nextUpdate,
                    lastUpdate = lastUpdate,
                )
            }

            override fun newArray(size: Int): Array<CreditScoreResponseUiModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by a marker: 0 for null, 1 when a value follows
        when (creditScore) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(creditScore)
            }
        }
        when (creditRanking) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                creditRanking.writeToParcel(dest, flags)
            }
        }
        when (creditReport) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                creditReport.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(creditScoreFactors.size)
        creditScoreFactors.forEach {
            dest.writeInt(it)
        }
        // Both dates are written last, matching the last two reads in createFromParcel.
        dest.writeString(nextUpdate)
        dest.writeString(lastUpdate)
    }
}
