/*
 * Wraps a single nullable score delta with value equality and a readable toString. It is not
 * Parcelable.
 */
package app.credit

class CreditScoreChangeUiModel(val delta: Int?)
{
    override fun equals(other: Any?): Boolean
    {
        if(this === other)
        {
            return true
        }

        if(other !is CreditScoreChangeUiModel)
        {
            return false
        }

        if(delta != other.delta)
        {
            return false
        }

        return true
    }

    override fun hashCode(): Int
    {
        // A null delta hashes to 0, the same as a delta of 0, but equals still treats the two as
        // different.
        return delta?.hashCode() ?: 0
    }

    override fun toString(): String
    {
        val builder = StringBuilder()
        builder.append("CreditScoreChangeUiModel(")
        builder.append("delta=")
        builder.append(delta)
        builder.append(")")

        return builder.toString()
    }
}
