package mortgages

import androidx.annotation.StringRes
import com.mivaria.banking.R

/** Possible mortgage term values. */
enum class MortgageTermType(@StringRes val resource: Int) {
    OPEN(R.string.mortgages_termtype_open),
    CLOSED(R.string.mortgages_termtype_closed),
    VARIABLE(R.string.mortgages_termtype_variable),
    FLEXIBLE(R.string.mortgages_termtype_flexible),
    FIXED(R.string.mortgages_termtype_fixed),
    /** When the current term is unknown or cannot be resolved. */
    UNKNOWN(R.string.common_unavailable);

    companion object {
        /** Resolves a `MortgageTermType` from the specified [type]. */
        fun fromName(type: String): MortgageTermType {
            // Matching is exact and case-sensitive on the constant name, so "open", an empty
            // string or any unrecognised value resolves to UNKNOWN.
            return MortgageTermType.values().find { it.name == type } ?: UNKNOWN
        }
    }
}
