/*
 * Groups key/value preference entries per account; each account entry may carry a nullable key and
 * short account number.
 */
package rdc.deposit

data class RdcCashbackLimit(
        val accountPreferences: List<AccountPreference>
) {
    data class AccountPreference(
            val key: String?,
            val shortAccountNumber: String?,
            val preferences: List<Preference>
    )

    data class Preference(
            val key: String,
            val value: String
    )
}
