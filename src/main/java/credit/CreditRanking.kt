/*
 * Holds a credit ranking, a population rank and a qualitative rank, and passes it as a Parcelable.
 * Each value is written after an int presence flag and read back in the same order by
 * CreditRankingCreator.
 */
package credit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreditRanking @JvmOverloads constructor(
        @SerializedName("population_rank") val populationRank: Double?,
        @SerializedName("qualitative_rank") val qualitativeRank: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null writes only the flag 0; a present rank writes 1 and then the Double.
        if (populationRank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(populationRank)
        }

        if (qualitativeRank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(qualitativeRank)
        }
    }

    class CreditRankingCreator : Parcelable.Creator<CreditRanking> {
        /**
         * The Double must be read before the Int, matching the write order in writeToParcel.
         */
        override fun createFromParcel(source: Parcel): CreditRanking {
            return CreditRanking(
                    populationRank = if (source.readInt() == 0) null else source.readDouble(),
                    qualitativeRank = if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreditRanking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CreditRankingCreator()
    }
}
