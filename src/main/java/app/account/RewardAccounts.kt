/*
 * Finds a reward account, looking at child accounts before top-level ones, and converts a summary
 * into a ProductAccount by passing its fields by position.
 */
package app.account

internal fun List<ProductAccount>.findRewardAccount(rewardType: String, accountKey: String?): ProductAccount? {
    val childAccountList = flatMap { it.childAccounts }
    // With a null accountKey only rewardType has to match. Otherwise both the key and the reward
    // type must be equal.
    val matchingChild = childAccountList.find { child ->
        accountKey?.let { accountKey == child.accountKey && rewardType == child.rewardType }
            ?: (rewardType == child.rewardType)
    }
    // Top-level accounts are searched only when no child matched, and the result is null if
    // neither level has a match.
    return matchingChild?.toAccount() ?: if (accountKey != null) {
        find { accountKey == it.accountKey && rewardType == it.rewardType }
    } else {
        find { rewardType == it.rewardType }
    }
}

internal fun AccountSummary.toAccount(): ProductAccount = ProductAccount(
    accountKey,
    status,
    displayType,
    category,
    resource,
    accountName,
    productName,
    balances,
    null,
    accountNumber,
    details,
    rewardType,
    isHiddenInSummary,
    productCode,
    currency
)
