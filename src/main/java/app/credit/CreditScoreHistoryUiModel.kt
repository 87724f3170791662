/*
 * Pairs a credit score with its date string as a plain value object compared on both fields. It is
 * not Parcelable.
 */
package app.credit

class CreditScoreHistoryUiModel(
    val creditScore: Int?,
    val date: String?
)
{
    override fun equals(other: Any?): Boolean
    {
        if(this === other)
        {
            return true
        }

        if(other !is CreditScoreHistoryUiModel)
        {
            return false
        }

        if(creditScore != other.creditScore)
        {
            return false
        }

        if(date != other.date)
        {
            return false
        }

        return true
    }

    override fun hashCode(): Int
    {
        // Hashes the score first, then the date, with each null counting as 0: a score of 700 with
        // a null date hashes to 700 times 31, which is 21700.
        var result = creditScore?.hashCode() ?: 0
        result = 31 * result + (date?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String
    {
        val builder = StringBuilder()
        builder.append("CreditScoreHistoryUiModel(")
        builder.append("creditScore=")
        builder.append(creditScore)
        builder.append(", ")
        builder.append("date=")
        builder.append(date)
        builder.append(")")

        return builder.toString()
    }
}
