/*
 * Wraps a Gson-parsed credit score payload under a nullable data object and carries it through
 * Android Parcels. The outer getters flatten Data's fields, so callers read the score, ranking,
 * factors, report and update strings without null-checking data themselves. Parcel writing is
 * nested: the response writes a presence flag and then Data. Data writes its own flagged fields
 * and hands off to CreditRanking and CreditReport for their parts, so every read must follow the
 * same order.
 */
package credit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreditScoreResponse(
    @SerializedName("data")
    val data: Data?
) : Parcelable {
    val creditScore: Int?
        get() = data?.creditScore

    val creditRanking: CreditRanking?
        get() = data?.creditRanking

    /**
     * Unlike the other getters, this never returns null. A missing data object and a missing
     * factor list both give an empty list.
     */
    val creditScoreFactors: List<Int>
        get() = data?.creditScoreFactors ?: emptyList()

    val creditReport: CreditReport?
        get() = data?.creditReport

    val lastUpdate: String?
        get() = data?.lastUpdate

    val nextUpdate: String?
        get() = data?.nextUpdate


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 0 for a null data object and nothing more, or 1 followed by Data's own layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.data.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditScoreResponse> {
        override fun createFromParcel(parcel: Parcel): CreditScoreResponse {
            return CreditScoreResponse(
                if (parcel.readInt() == 0) null else Data.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CreditScoreResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class Data(
        @SerializedName("credit_score")
        val creditScore: Int?,
        @SerializedName("credit_ranking")
        val creditRanking: CreditRanking?,
        @SerializedName("credit_score_factors")
        val creditScoreFactors: List<Int>?,
        @SerializedName("credit_report")
        val creditReport: CreditReport?,
        @SerializedName("last_update")
        val lastUpdate: String?,
        @SerializedName("next_update")
        val nextUpdate: String?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each nullable field is preceded by a 0/1 presence flag. The two update strings have no
         * flags, since writeString accepts null and readString gives it back. Example: score 700,
         * null ranking, factors [3, 9] and a null report write 1, 700, 0, 1, 2, 3, 9, 0, then both
         * strings.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (this.creditScore == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this.creditScore)
            }
            if (this.creditRanking == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.creditRanking.writeToParcel(dest, flags)
            }
            if (this.creditScoreFactors == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this.creditScoreFactors.size)
                for (it in this.creditScoreFactors) {
                    dest.writeInt(it)
                }
            }
            if (this.creditReport == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.creditReport.writeToParcel(dest, flags)
            }
            dest.writeString(this.lastUpdate)
            dest.writeString(this.nextUpdate)
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Arguments are evaluated left to right, which matches the write order. Each flag
                // check reads one int before the field it guards, so reordering these arguments
                // would misalign every later read.
                return Data(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else CreditRanking.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<Int>(size).apply {
                            repeat(size) {
                                add(parcel.readInt())
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else CreditReport.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
