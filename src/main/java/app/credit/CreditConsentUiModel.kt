/*
 * Carries whether the terms were accepted and the acceptance date string, with value equality and
 * a Parcelable form: a flag int followed by the string.
 */
package app.credit

import android.os.Parcel
import android.os.Parcelable

/**
 * Both fields are non-null, so a date string must be supplied even when the terms are not
 * accepted.
 */
class CreditConsentUiModel(
    val isTermsAccepted: Boolean,
    private val termsAcceptedDate: String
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

        if(other !is CreditConsentUiModel)
        {
            return false
        }

        if(isTermsAccepted != other.isTermsAccepted)
        {
            return false
        }

        if(termsAcceptedDate != other.termsAcceptedDate)
        {
            return false
        }

        return true
    }

    override fun hashCode(): Int
    {
        // Seeds the hash with 1 or 0 from the flag, then mixes in the date, matching the two
        // fields that equals compares.
        var result = if(isTermsAccepted) 1 else 0
        result = 31 * result + termsAcceptedDate.hashCode()

        return result
    }

    override fun toString(): String
    {
        val builder = StringBuilder()
        builder.append("CreditConsentUiModel(")
        builder.append("isTermsAccepted=")
        builder.append(isTermsAccepted)
        builder.append(", ")
        builder.append("termsAcceptedDate=")
        builder.append(termsAcceptedDate)
        builder.append(")")

        return builder.toString()
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // The Boolean travels as an int, 1 for true and 0 for false. createFromParcel reads it
        // first and treats any non-zero value as true.
        out.writeInt(if(isTermsAccepted) 1 else 0)
        out.writeString(termsAcceptedDate)
    }

    companion object CREATOR : Parcelable.Creator<CreditConsentUiModel>
    {
        /**
         * The !! on the date holds because writeToParcel only ever writes the non-null field. A
         * parcel holding null at that position would throw here.
         */
        override fun createFromParcel(`in`: Parcel): CreditConsentUiModel
        {
            return CreditConsentUiModel(
                isTermsAccepted = `in`.readInt() != 0,
                termsAcceptedDate = `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CreditConsentUiModel?>
        {
            return arrayOfNulls(size)
        }
    }
}
