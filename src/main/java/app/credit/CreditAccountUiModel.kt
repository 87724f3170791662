/*
 * Holds the display-side copy of one credit account and lets it travel between Android components
 * as a Parcelable. Value equality, hashing and toString each cover all nineteen constructor
 * fields, private ones included, so two instances built from the same data compare equal.
 * writeToParcel and createFromParcel share one fixed layout: strings as strings, Amount values as
 * nested parcelables, and nullable Int and Boolean fields as a presence flag followed by the
 * value. The reader consumes fields in exactly the order the writer emits them, so adding,
 * removing or reordering a field means changing both methods together.
 */
package app.credit

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount

/**
 * Every field is nullable, so the model accepts partial account data. Private fields can't be read
 * from outside, but they still take part in equality, hashing, toString and parceling.
 */
class CreditAccountUiModel(
    val accountName: String?,
    val accountNumber: String?,
    val dateOpened: String?,
    private val creditReportPeriod: String?,
    val currentBalance: Amount?,
    val highBalance: Amount?,
    val accountType: String?,
    val accountCondition: String?,
    val accountOwner: String?,
    private val accountStatus: String?,
    private val accountRemarks: String?,
    private val lastPayment: Amount?,
    private val lastPaymentDate: String?,
    val term: Int?,
    val creditLimit: Amount?,
    val late30Count: Int?,
    val late60Count: Int?,
    val late90Count: Int?,
    val utilizationInsight: Boolean?,
) : Parcelable
{
    // Returns 0 because no field holds a file descriptor that needs special marshalling.
    override fun describeContents(): Int
    {
        return 0
    }

    // Checks identity first, then the type, then each field in declaration order, and returns
    // false at the first mismatch. Amount fields are compared through their own equals, and two
    // nulls count as equal.
    override fun equals(other: Any?): Boolean
    {
        if(this === other)
        {
            return true
        }

        if(other !is CreditAccountUiModel)
        {
            return false
        }

        if(accountName != other.accountName)
        {
            return false
        }

        if(accountNumber != other.accountNumber)
        {
            return false
        }

        if(dateOpened != other.dateOpened)
        {
            return false
        }

        if(creditReportPeriod != other.creditReportPeriod)
        {
            return false
        }

        if(currentBalance != other.currentBalance)
        {
            return false
        }

        if(highBalance != other.highBalance)
        {
            return false
        }

        if(accountType != other.accountType)
        {
            return false
        }

        if(accountCondition != other.accountCondition)
        {
            return false
        }

        if(accountOwner != other.accountOwner)
        {
            return false
        }

        if(accountStatus != other.accountStatus)
        {
            return false
        }

        if(accountRemarks != other.accountRemarks)
        {
            return false
        }

        if(lastPayment != other.lastPayment)
        {
            return false
        }

        if(lastPaymentDate != other.lastPaymentDate)
        {
            return false
        }

        if(term != other.term)
        {
            return false
        }

        if(creditLimit != other.creditLimit)
        {
            return false
        }

        if(late30Count != other.late30Count)
        {
            return false
        }

        if(late60Count != other.late60Count)
        {
            return false
        }

        if(late90Count != other.late90Count)
        {
            return false
        }

        if(utilizationInsight != other.utilizationInsight)
        {
            return false
        }

        return true
    }

    // Folds the same fields that equals compares, using the usual 31 multiplier, so equal objects
    // hash alike. A null field adds 0, and Int overflow wraps. For example, with only term set to
    // 1 and every other field null, the value is 1 after the term step and 31 to the fifth power,
    // 28629151, after the last five steps.
    override fun hashCode(): Int
    {
        var result = accountName?.hashCode() ?: 0
        result = 31 * result + (accountNumber?.hashCode() ?: 0)
        result = 31 * result + (dateOpened?.hashCode() ?: 0)
        result = 31 * result + (creditReportPeriod?.hashCode() ?: 0)
        result = 31 * result + (currentBalance?.hashCode() ?: 0)
        result = 31 * result + (highBalance?.hashCode() ?: 0)
        result = 31 * result + (accountType?.hashCode() ?: 0)
        result = 31 * result + (accountCondition?.hashCode() ?: 0)
        result = 31 * result + (accountOwner?.hashCode() ?: 0)
        result = 31 * result + (accountStatus?.hashCode() ?: 0)
        result = 31 * result + (accountRemarks?.hashCode() ?: 0)
        result = 31 * result + (lastPayment?.hashCode() ?: 0)
        result = 31 * result + (lastPaymentDate?.hashCode() ?: 0)
        result = 31 * result + (term?.hashCode() ?: 0)
        result = 31 * result + (creditLimit?.hashCode() ?: 0)
        result = 31 * result + (late30Count?.hashCode() ?: 0)
        result = 31 * result + (late60Count?.hashCode() ?: 0)
        result = 31 * result + (late90Count?.hashCode() ?: 0)
        result = 31 * result + (utilizationInsight?.hashCode() ?: 0)

        return result
    }

    // Builds a data-class-style string that lists every field in declaration order, including
    // private ones and the account number, with absent values printed as null.
    override fun toString(): String
    {
        val builder = StringBuilder()
        builder.append("CreditAccountUiModel(")
        builder.append("accountName=")
        builder.append(accountName)
        builder.append(", ")
        builder.append("accountNumber=")
        builder.append(accountNumber)
        builder.append(", ")
        builder.append("dateOpened=")
        builder.append(dateOpened)
        builder.append(", ")
        builder.append("creditReportPeriod=")
        builder.append(creditReportPeriod)
        builder.append(", ")
        builder.append("currentBalance=")
        builder.append(currentBalance)
        builder.append(", ")
        builder.append("highBalance=")
        builder.append(highBalance)
        builder.append(", ")
        builder.append("accountType=")
        builder.append(accountType)
        builder.append(", ")
        builder.append("accountCondition=")
        builder.append(accountCondition)
        builder.append(", ")
        builder.append("accountOwner=")
        builder.append(accountOwner)
        builder.append(", ")
        builder.append("accountStatus=")
        builder.append(accountStatus)
        builder.append(", ")
        builder.append("accountRemarks=")
        builder.append(accountRemarks)
        builder.append(", ")
        builder.append("lastPayment=")
        builder.append(lastPayment)
        builder.append(", ")
        builder.append("lastPaymentDate=")
        builder.append(lastPaymentDate)
        builder.append(", ")
        builder.append("term=")
        builder.append(term)
        builder.append(", ")
        builder.append("creditLimit=")
        builder.append(creditLimit)
        builder.append(", ")
        builder.append("late30Count=")
        builder.append(late30Count)
        builder.append(", ")
        builder.append("late60Count=")
        builder.append(late60Count)
        builder.append(", ")
        builder.append("late90Count=")
        builder.append(late90Count)
        builder.append(", ")
        builder.append("utilizationInsight=")
        builder.append(utilizationInsight)
        builder.append(")")

        return builder.toString()
    }

    // Writes fields in constructor order. createFromParcel must read them back in this exact
    // sequence, because a Parcel carries no field names and one misplaced read shifts every later
    // value.
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(accountName)
        out.writeString(accountNumber)
        out.writeString(dateOpened)
        out.writeString(creditReportPeriod)
        // writeParcelable records an absent Amount itself, so these fields need no separate
        // presence flag.
        out.writeParcelable(currentBalance, flags)
        out.writeParcelable(highBalance, flags)
        out.writeString(accountType)
        out.writeString(accountCondition)
        out.writeString(accountOwner)
        out.writeString(accountStatus)
        out.writeString(accountRemarks)
        out.writeParcelable(lastPayment, flags)
        out.writeString(lastPaymentDate)

        // Primitive writes can't express null, so each nullable Int gets a leading flag: a null
        // term writes just 0, while a term of 36 writes 1 and then 36.
        if(term == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(term)
        }

        out.writeParcelable(creditLimit, flags)

        if(late30Count == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(late30Count)
        }

        if(late60Count == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(late60Count)
        }

        if(late90Count == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(late90Count)
        }

        // The Boolean is stored as two ints: null writes 0, true writes 1 then 1, and false writes
        // 1 then 0.
        if(utilizationInsight == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(if(utilizationInsight) 1 else 0)
        }
    }

    // Named CREATOR because the Android Parcelable contract looks up a static field with that name
    // to rebuild instances.
    companion object CREATOR : Parcelable.Creator<CreditAccountUiModel>
    {
        /**
         * Kotlin evaluates named arguments in the order they are written at the call site, so the
         * reads below run top to bottom and mirror writeToParcel. Each flagged field reads its
         * flag first and reads the value only when the flag is non-zero. Amounts are loaded with
         * this class's class loader.
         */
        override fun createFromParcel(`in`: Parcel): CreditAccountUiModel
        {
            return CreditAccountUiModel(
                accountName = `in`.readString(),
                accountNumber = `in`.readString(),
                dateOpened = `in`.readString(),
                creditReportPeriod = `in`.readString(),
                currentBalance = `in`.readParcelable(CreditAccountUiModel::class.java.classLoader),
                highBalance = `in`.readParcelable(CreditAccountUiModel::class.java.classLoader),
                accountType = `in`.readString(),
                accountCondition = `in`.readString(),
                accountOwner = `in`.readString(),
                accountStatus = `in`.readString(),
                accountRemarks = `in`.readString(),
                lastPayment = `in`.readParcelable(CreditAccountUiModel::class.java.classLoader),
                lastPaymentDate = `in`.readString(),
                term = if(`in`.readInt() == 0) null else `in`.readInt(),
                creditLimit = `in`.readParcelable(CreditAccountUiModel::class.java.classLoader),
                late30Count = if(`in`.readInt() == 0) null else `in`.readInt(),
                late60Count = if(`in`.readInt() == 0) null else `in`.readInt(),
                late90Count = if(`in`.readInt() == 0) null else `in`.readInt(),
                utilizationInsight = if(`in`.readInt() == 0) null else `in`.readInt() != 0
            )
        }

        /**
         * Supplies typed arrays of empty slots for callers that unparcel arrays of this model.
         */
        override fun newArray(size: Int): Array<CreditAccountUiModel?>
        {
            return arrayOfNulls(size)
        }
    }
}
