/*
 * Groups a report's inquiry list and credit account list for display and makes both parcelable.
 * Each list is written as a presence flag, then its size, then each element's own fields back to
 * back, with no per-element type or null marker. createFromParcel rebuilds each list by calling
 * the element type's CREATOR directly, count times, so this layout fixes both the element type and
 * the order.
 */
package app.credit

import android.os.Parcel
import android.os.Parcelable

class CreditReportUiModel(
    val inquiries: List<InquiryUiModel>?,
    val creditAccounts: List<CreditAccountUiModel>?
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    // List equality compares element by element using the models' equals, so order matters and a
    // null list differs from an empty one.
    override fun equals(other: Any?): Boolean
    {
        if(this === other)
        {
            return true
        }

        if(other !is CreditReportUiModel)
        {
            return false
        }

        if(inquiries != other.inquiries)
        {
            return false
        }

        if(creditAccounts != other.creditAccounts)
        {
            return false
        }

        return true
    }

    override fun hashCode(): Int
    {
        var result = inquiries?.hashCode() ?: 0
        result = 31 * result + (creditAccounts?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String
    {
        val builder = StringBuilder()
        builder.append("CreditReportUiModel(")
        builder.append("inquiries=")
        builder.append(inquiries)
        builder.append(", ")
        builder.append("creditAccounts=")
        builder.append(creditAccounts)
        builder.append(")")

        return builder.toString()
    }

    // An inquiries list of two items writes 1, then 2, then both items' fields. An empty list
    // writes 1 and 0 and reads back as an empty list, not null.
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        if(inquiries == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(inquiries.size)

            for(`it` in inquiries)
            {
                `it`.writeToParcel(out, flags)
            }
        }

        if(creditAccounts == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(creditAccounts.size)

            for(`it` in creditAccounts)
            {
                `it`.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditReportUiModel>
    {
        override fun createFromParcel(`in`: Parcel): CreditReportUiModel
        {
            return CreditReportUiModel(
                inquiries = if(`in`.readInt() == 0) null else {
                    // The count sizes the ArrayList up front and bounds the loop. Each element
                    // must consume exactly its own fields for the next read to line up.
                    val count = `in`.readInt()
                    ArrayList<InquiryUiModel>(count).apply {
                        repeat(count) {
                            add(InquiryUiModel.CREATOR.createFromParcel(`in`))
                        }
                    }
                },
                creditAccounts = if(`in`.readInt() == 0) null else {
                    val count = `in`.readInt()
                    ArrayList<CreditAccountUiModel>(count).apply {
                        repeat(count) {
                            add(CreditAccountUiModel.CREATOR.createFromParcel(`in`))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CreditReportUiModel?>
        {
            return arrayOfNulls(size)
        }
    }
}
