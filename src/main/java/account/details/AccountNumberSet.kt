package account.details

/**
 * An account's numbers as the direct deposit sheet reads them aloud: the account, transit and
 * institution numbers, each spaced for TalkBack.
 */
data class AccountNumberSet(
    val accountNumber: String?,
    val transitNumber: String?,
    val institutionNumber: String?,
)
