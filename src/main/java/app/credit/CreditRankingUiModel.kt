/*
 * Holds a population rank and a qualitative rank for display. It is compared by value and parceled
 * as two flag-prefixed primitives, the double first and the int second.
 */
package app.credit

import android.os.Parcel
import android.os.Parcelable

class CreditRankingUiModel(
    val populationRank: Double?,
    private val qualitativeRank: Int?
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun equals(other: Any?): Boolean
    {
        if(this === other)
        {
            return true
        }

        if(other !is CreditRankingUiModel)
        {
            return false
        }

        if(populationRank != other.populationRank)
        {
            return false
        }

        if(qualitativeRank != other.qualitativeRank)
        {
            return false
        }

        return true
    }

    override fun hashCode(): Int
    {
        // A null rank hashes to 0, the same as a rank of 0.0, but equals still tells the two
        // apart.
        var result = populationRank?.hashCode() ?: 0
        result = 31 * result + (qualitativeRank?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String
    {
        val builder = StringBuilder()
        builder.append("CreditRankingUiModel(")
        builder.append("populationRank=")
        builder.append(populationRank)
        builder.append(", ")
        builder.append("qualitativeRank=")
        builder.append(qualitativeRank)
        builder.append(")")

        return builder.toString()
    }

    // Each nullable field is written as a presence int followed by the value: a populationRank of
    // 0.5 writes 1 and then the double 0.5, while null writes only 0.
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        if(populationRank == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeDouble(populationRank)
        }

        if(qualitativeRank == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(qualitativeRank)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditRankingUiModel>
    {
        /**
         * Reads the flags and values in the order writeToParcel wrote them. Reading
         * qualitativeRank first would misread the double's bytes as ints.
         */
        override fun createFromParcel(`in`: Parcel): CreditRankingUiModel
        {
            return CreditRankingUiModel(
                populationRank = if(`in`.readInt() == 0) null else `in`.readDouble(),
                qualitativeRank = if(`in`.readInt() == 0) null else `in`.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreditRankingUiModel?>
        {
            return arrayOfNulls(size)
        }
    }
}
