package accountmodel

import app.accounts7.Account
import budget.ui.toFeatureUiModel

/**
 * Converts an account into an AccountUiModel by copying each field one to one, rebuilding child
 * accounts as ChildAccountUiModel and features through toFeatureUiModel; a null feature list
 * becomes an empty one.
 */
fun Account.toAccountUiModel(): AccountUiModel {
    // A missing key becomes an empty string because AccountUiModel's key is non-null;
    // ChildAccountUiModel arguments are positional, so their order must follow its constructor.
    return AccountUiModel(
            key = this.key ?: "",
            shortAccountNumber = this.shortAccountNumber,
            displayType = this.displayType,
            ownershipType = this.ownershipType,
            resource = this.resource,
            displayName = this.displayName,
            type = this.type,
            subtype = this.subtype,
            category = this.category,
            balances = this.balances,
            enrolled = this.enrolled,
            rewardType = this.rewardType,
            childAccounts = this.childAccounts?.map { ChildAccountUiModel(it.key, it.type, it.subtype, it.shortAccountNumber, it.displayName, it.displayType, it.ownershipType, it.category, it.balances, it.enrolled, it.resource, it.rewardType) },
            featureList = this.featuresList?.map { it.toFeatureUiModel() } ?: emptyList()
    )
}
