/*
 * Holds one credit account from a credit report, filled from JSON by the Gson field names below
 * and passed between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order, and CreditAccountCreator.createFromParcel reads them back in that same order, so
 * any added, removed or reordered field must change in both places at once. Every nullable
 * non-string value is preceded by an int presence flag, 0 for null and 1 for present. The CREATOR
 * field exposes the creator where the Android framework looks for it.
 */
package credit

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle any field being absent from the JSON or the
 * parcel.
 */
data class CreditAccount @JvmOverloads constructor(
        @SerializedName("account_name") val accountName: String?,
        @SerializedName("account_number") val accountNumber: String?,
        @SerializedName("date_opened") val dateOpened: String?,
        @SerializedName("credit_report_period") val creditReportPeriod: String?,
        @SerializedName("current_balance") val currentBalance: Amount?,
        @SerializedName("high_balance") val highBalance: Amount?,
        @SerializedName("account_type") val accountType: String?,
        @SerializedName("account_condition") val accountCondition: String?,
        @SerializedName("account_owner") val accountOwner: String?,
        @SerializedName("account_status") val accountStatus: String?,
        @SerializedName("account_remarks") val accountRemarks: String?,
        @SerializedName("last_payment") val lastPayment: Amount?,
        @SerializedName("last_payment_date") val lastPaymentDate: String?,
        @SerializedName("term") val term: Int?,
        @SerializedName("credit_limit") val creditLimit: Amount?,
        @SerializedName("late_30_count") val late30Count: Int?,
        @SerializedName("late_60_count") val late60Count: Int?,
        @SerializedName("late_90_count") val late90Count: Int?,
        @SerializedName("utilization_insight") val utilizationInsight: Boolean?
) : Parcelable {
    /**
     * Zero means the flattened form carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings are written without a presence flag because Parcel.writeString accepts null and
        // readString returns it.
        dest.writeString(accountName)
        dest.writeString(accountNumber)
        dest.writeString(dateOpened)
        dest.writeString(creditReportPeriod)

        // For example, a null currentBalance writes only the int 0, and the reader sees 0 and
        // skips reading an Amount; a present one writes 1 followed by the Amount's own fields.
        if (currentBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Amount is flattened inline by its own writeToParcel and rebuilt with
            // Amount.CREATOR, so the two Amount methods must consume exactly the same fields or
            // every later field is misread.
            currentBalance.writeToParcel(dest, flags)
        }

        if (highBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            highBalance.writeToParcel(dest, flags)
        }
        dest.writeString(accountType)
        dest.writeString(accountCondition)
        dest.writeString(accountOwner)
        dest.writeString(accountStatus)
        dest.writeString(accountRemarks)

        if (lastPayment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lastPayment.writeToParcel(dest, flags)
        }

        dest.writeString(lastPaymentDate)

        // A present Int takes two ints in the parcel, the flag and the value; a null takes one.
        if (term == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(term)
        }

        if (creditLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creditLimit.writeToParcel(dest, flags)
        }

        if (late30Count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(late30Count)
        }

        if (late60Count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(late60Count)
        }

        if (late90Count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(late90Count)
        }

        if (utilizationInsight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false, and read back as any
            // non-zero value meaning true.
            dest.writeInt(if (utilizationInsight) 1 else 0)
        }
    }

    /**
     * Rebuilds a CreditAccount from a parcel written by writeToParcel.
     */
    class CreditAccountCreator : Parcelable.Creator<CreditAccount> {
        override fun createFromParcel(source: Parcel): CreditAccount {
            // Named arguments are evaluated in the order written here, not the constructor's
            // order, so these lines set the read order and must match writeToParcel line by line.
            return CreditAccount(
                    accountName = source.readString(),
                    accountNumber = source.readString(),
                    dateOpened = source.readString(),
                    creditReportPeriod = source.readString(),
                    currentBalance = if (source.readInt() == 0) null else Amount.CREATOR.createFromParcel(source),
                    highBalance = if (source.readInt() == 0) null else Amount.CREATOR.createFromParcel(source),
                    accountType = source.readString(),
                    accountCondition = source.readString(),
                    accountOwner = source.readString(),
                    accountStatus = source.readString(),
                    accountRemarks = source.readString(),
                    lastPayment = if (source.readInt() == 0) null else Amount.CREATOR.createFromParcel(source),
                    lastPaymentDate = source.readString(),
                    term = if (source.readInt() == 0) null else source.readInt(),
                    creditLimit = if (source.readInt() == 0) null else Amount.CREATOR.createFromParcel(source),
                    late30Count = if (source.readInt() == 0) null else source.readInt(),
                    late60Count = if (source.readInt() == 0) null else source.readInt(),
                    late90Count = if (source.readInt() == 0) null else source.readInt(),
                    utilizationInsight = if (source.readInt() == 0) null else source.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<CreditAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a public static field on CreditAccount, which Android's
         * Parcelable unmarshalling looks up by name.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR = CreditAccountCreator()
    }
}
