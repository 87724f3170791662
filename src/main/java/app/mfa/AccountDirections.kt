/*
 * Builds navigation requests for the account screens, each one pairing a destination action id
 * with a Bundle of named arguments. Every private data class implements NavDirections: its
 * actionId is read from ResourceIds once per instance, and its arguments getter copies the
 * constructor fields into a new Bundle under fixed string keys. Callers never see these classes.
 * They go through the factory functions on the Actions companion, which return the plain
 * NavDirections type. Typed values such as DeeplinkFlow, ScotiaHomeFlowType, ManageAccountType and
 * SliceTab are written as Parcelable or Serializable, decided by a runtime type check.
 */
package app.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.navigator.params.ManageAccountType
import com.mivaria.nova.navigator.params.ScotiaHomeFlowType
import com.mivaria.nova.navigator.params.SliceTab
import java.io.Serializable
import com.mivaria.banking.R.ResourceIds

/**
 * Holds no state of its own. The instance is never used; everything goes through the Actions
 * companion, and the nested data classes are private so they can only be built by its factories.
 */
class AccountDirections {
    /**
     * Home destination request. As a data class, two requests built with equal field values
     * compare equal and hash alike. The fields are private, so the only way to read them back is
     * the Bundle that arguments returns.
     */
    private data class ActionToHome(
        private val selectedTabIndex: Int = 0,
        private val accountKey: String? = null,
        private val flow: DeeplinkFlow = DeeplinkFlow.UNKNOWN,
        private val productCode: String? = null,
        private val subProductCode: String? = null,
        private val showCreditScore: Boolean = false,
    ) : NavDirections {
        /**
         * Resolved from ResourceIds when the instance is built and kept for its lifetime; this id
         * is what picks the navigation action, while the Bundle only carries data for it.
         */
        override val actionId: Int = ResourceIds.actionToHome
        /**
         * The getter runs on every read and returns a new Bundle each time. A caller that changes
         * the returned Bundle does not affect later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("selectedTabIndex", selectedTabIndex)
                // Bundle.putString accepts null, so a null accountKey is still stored under its
                // key. A reader then finds the key present, with a null value, rather than
                // missing.
                result.putString("accountKey", accountKey)
                // The enum-like flow type is written by checking its class at runtime. Parcelable
                // is tested first, so a type that implements both is written as Parcelable. If it
                // implements neither, the "flow" key is left out of the Bundle entirely and a
                // reader finds no entry. The cast cannot fail inside the branch because the check
                // has just proven the class fits.
                if (Parcelable::class.java.isAssignableFrom(DeeplinkFlow::class.java)) {
                    result.putParcelable("flow", flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeeplinkFlow::class.java)) {
                    result.putSerializable("flow", flow as Serializable)
                }
                result.putString("productCode", productCode)
                result.putString("subProductCode", subProductCode)
                // Example: toHome() with no arguments gives selectedTabIndex 0, accountKey null,
                // flow DeeplinkFlow.UNKNOWN, productCode null, subProductCode null and
                // showCreditScore false. That is six keys when flow is Parcelable or Serializable,
                // five otherwise.
                result.putBoolean("showCreditScore", showCreditScore)
                return result
            }
    }

    /**
     * Carries only the text for the title bar. The factory requires the argument, so the
     * empty-string default is used only by direct construction inside this class.
     */
    private data class ActionToSwitchDigital(
        private val titleBar: String = "",
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToSwitchDigital
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("titleBar", titleBar)
                return result
            }
    }

    /**
     * The account list travels as a single String, not a structured list, so any encoding of
     * several accounts must be agreed between whoever builds this string and the screen that reads
     * it.
     */
    private data class ActionToStatementsEntitled(
        private val accountsList: String = "",
        private val hasInvestments: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToStatementsEntitled
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountsList", accountsList)
                result.putBoolean("hasInvestments", hasInvestments)
                return result
            }
    }

    /**
     * Savings account request. All five values are nullable Strings, and each is stored under its
     * key even when null.
     */
    private data class ActionToSavings(
        private val accountId: String? = null,
        private val shortAccountNumber: String? = null,
        private val resourceType: String? = null,
        private val ownershipType: String? = null,
        private val businessFunctions: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToSavings
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putString("shortAccountNumber", shortAccountNumber)
                result.putString("resourceType", resourceType)
                result.putString("ownershipType", ownershipType)
                result.putString("businessFunctions", businessFunctions)
                return result
            }
    }

    /**
     * Chequing request. It carries the same account fields as savings plus rewardType, and it adds
     * a flow value written with the same Parcelable-then-Serializable check used by the home
     * request.
     */
    private data class ActionToChequing(
        private val accountId: String? = null,
        private val shortAccountNumber: String? = null,
        private val resourceType: String? = null,
        private val rewardType: String? = null,
        private val ownershipType: String? = null,
        private val businessFunctions: String? = null,
        private val flow: DeeplinkFlow = DeeplinkFlow.UNKNOWN,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToChequing
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putString("shortAccountNumber", shortAccountNumber)
                result.putString("resourceType", resourceType)
                result.putString("rewardType", rewardType)
                result.putString("ownershipType", ownershipType)
                result.putString("businessFunctions", businessFunctions)
                // Same type check as in the home request. If DeeplinkFlow is neither Parcelable
                // nor Serializable, "flow" is absent here too while the six string keys are still
                // written.
                if (Parcelable::class.java.isAssignableFrom(DeeplinkFlow::class.java)) {
                    result.putParcelable("flow", flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeeplinkFlow::class.java)) {
                    result.putSerializable("flow", flow as Serializable)
                }
                return result
            }
    }

    /**
     * Carries only the two category strings, both nullable. No account id is included, so the
     * destination gets nothing else from this request to identify an account.
     */
    private data class ActionToCreditDetails(
        private val accountCategory: String? = null,
        private val accountType: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToCreditDetails
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountCategory", accountCategory)
                result.putString("accountType", accountType)
                return result
            }
    }

    /**
     * Two flags, each written with putBoolean. false is a stored value, not a missing key.
     */
    private data class ActionToManageCredit(
        private val isCardLocked: Boolean = false,
        private val isAutoPay: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToManageCredit
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isCardLocked", isCardLocked)
                result.putBoolean("isAutoPay", isAutoPay)
                return result
            }
    }

    /**
     * The balances are passed as Strings, not numbers, so any formatting or parsing is left to the
     * two ends. The factory takes non-null Strings, so these three keys never hold null.
     */
    private data class ActionToCardLinkPayment(
        private val statementBalance: String = "",
        private val accountId: String = "",
        private val totalPayment: String = "",
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToCardLinkPayment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("statementBalance", statementBalance)
                result.putString("accountId", accountId)
                result.putString("totalPayment", totalPayment)
                return result
            }
    }

    /**
     * The key names here are generic: balance, processingDate and key. A reader must use exactly
     * these strings.
     */
    private data class ActionToCreditStatements(
        private val balance: String? = null,
        private val processingDate: String? = null,
        private val key: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToCreditStatements
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("balance", balance)
                result.putString("processingDate", processingDate)
                result.putString("key", key)
                return result
            }
    }

    /**
     * Credit account request with the widest argument set in this class. It carries nine scalar
     * fields plus the flow value.
     */
    private data class ActionToCredit(
        private val accountId: String? = null,
        private val shortAccountNumber: String? = null,
        private val category: String? = null,
        private val isCarded: Boolean = false,
        private val resourceType: String? = null,
        private val displayType: String? = null,
        private val rewardType: String? = null,
        private val ownershipType: String? = null,
        private val productCode: String? = null,
        private val flow: DeeplinkFlow = DeeplinkFlow.UNKNOWN,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToCredit
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putString("shortAccountNumber", shortAccountNumber)
                result.putString("category", category)
                // isCarded is the only Boolean here and is always written, so a reader can't tell
                // an explicit false from the default.
                result.putBoolean("isCarded", isCarded)
                result.putString("resourceType", resourceType)
                result.putString("displayType", displayType)
                result.putString("rewardType", rewardType)
                result.putString("ownershipType", ownershipType)
                result.putString("productCode", productCode)
                // Same runtime choice between Parcelable and Serializable for flow as in the home
                // and chequing requests. Keep all three in step if the type changes.
                if (Parcelable::class.java.isAssignableFrom(DeeplinkFlow::class.java)) {
                    result.putParcelable("flow", flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeeplinkFlow::class.java)) {
                    result.putSerializable("flow", flow as Serializable)
                }
                return result
            }
    }

    /**
     * Its key set is identical to ActionToMpsaTutorial, so only actionId tells the two requests
     * apart.
     */
    private data class ActionToMpsa(
        private val accountId: String? = null,
        private val shortAccountNumber: String? = null,
        private val resourceType: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToMpsa
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putString("shortAccountNumber", shortAccountNumber)
                result.putString("resourceType", resourceType)
                return result
            }
    }

    /**
     * Same three keys as ActionToMpsa but sent through the tutorial action id, so the tutorial
     * screen receives the same account context.
     */
    private data class ActionToMpsaTutorial(
        private val accountId: String? = null,
        private val shortAccountNumber: String? = null,
        private val resourceType: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToMpsaTutorial
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putString("shortAccountNumber", shortAccountNumber)
                result.putString("resourceType", resourceType)
                return result
            }
    }

    /**
     * Carries the same four keys as ActionToMortgage and ActionToLoan, but each of these goes to
     * its own action id.
     */
    private data class ActionToStep(
        private val accountId: String? = null,
        private val shortAccountNumber: String? = null,
        private val resourceType: String? = null,
        private val ownershipType: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToStep
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putString("shortAccountNumber", shortAccountNumber)
                result.putString("resourceType", resourceType)
                result.putString("ownershipType", ownershipType)
                return result
            }
    }

    /**
     * Only the plan account id is passed, so the destination has to rebuild any other context from
     * that id.
     */
    private data class ActionToTransferWithinPlan(
        private val accountId: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToTransferWithinPlan
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                return result
            }
    }

    /**
     * The child account is identified under "childAccountId" here, while ActionToMakeWithdrawal
     * uses "childAccountKey". A reader shared between the two would need both keys.
     */
    private data class ActionToMakeContribution(
        private val accountId: String? = null,
        private val childAccountId: String? = null,
        private val childAccountName: String? = null,
        private val childAccountAmount: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToMakeContribution
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putString("childAccountId", childAccountId)
                result.putString("childAccountName", childAccountName)
                result.putString("childAccountAmount", childAccountAmount)
                return result
            }
    }

    /**
     * Withdrawal request. On top of the contribution fields it adds accountName and
     * shortAccountNumber, and it names the child identifier "childAccountKey".
     */
    private data class ActionToMakeWithdrawal(
        private val accountId: String? = null,
        private val accountName: String? = null,
        private val shortAccountNumber: String? = null,
        private val childAccountKey: String? = null,
        private val childAccountName: String? = null,
        private val childAccountAmount: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToMakeWithdrawal
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putString("accountName", accountName)
                result.putString("shortAccountNumber", shortAccountNumber)
                result.putString("childAccountKey", childAccountKey)
                result.putString("childAccountName", childAccountName)
                result.putString("childAccountAmount", childAccountAmount)
                return result
            }
    }

    /**
     * Investment request. Unlike the other account requests it carries displayName instead of
     * ownershipType.
     */
    private data class ActionToInvestment(
        private val accountId: String? = null,
        private val shortAccountNumber: String? = null,
        private val resourceType: String? = null,
        private val displayName: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToInvestment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putString("shortAccountNumber", shortAccountNumber)
                result.putString("resourceType", resourceType)
                result.putString("displayName", displayName)
                return result
            }
    }

    /**
     * Mortgage-home request. The account is identified by accountKey and fullAccountNumber rather
     * than accountId, and the "flow" key holds a ScotiaHomeFlowType, not a DeeplinkFlow.
     */
    private data class ActionToHomeMortgage(
        private val accountKey: String? = null,
        private val fullAccountNumber: String? = null,
        private val flow: ScotiaHomeFlowType = ScotiaHomeFlowType.UNKNOWN,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToHomeMortgage
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountKey", accountKey)
                result.putString("fullAccountNumber", fullAccountNumber)
                // Checks ScotiaHomeFlowType, not DeeplinkFlow. The "flow" key therefore has a
                // different value type in this Bundle than in the home, chequing and credit
                // Bundles, so a reader must use the type that matches the action.
                if (Parcelable::class.java.isAssignableFrom(ScotiaHomeFlowType::class.java)) {
                    result.putParcelable("flow", flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ScotiaHomeFlowType::class.java)) {
                    result.putSerializable("flow", flow as Serializable)
                }
                return result
            }
    }

    /**
     * Passes only the account id to the prepayment action.
     */
    private data class ActionToMortgagePrePayment(
        private val accountId: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToMortgagePrePayment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                return result
            }
    }

    /**
     * Mortgage request. The field list is identical to ActionToLoan, and only actionId differs
     * between the two.
     */
    private data class ActionToMortgage(
        private val accountId: String? = null,
        private val shortAccountNumber: String? = null,
        private val resourceType: String? = null,
        private val ownershipType: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToMortgage
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putString("shortAccountNumber", shortAccountNumber)
                result.putString("resourceType", resourceType)
                result.putString("ownershipType", ownershipType)
                return result
            }
    }

    /**
     * Loan request. It uses the same four string keys as ActionToMortgage and ActionToStep.
     */
    private data class ActionToLoan(
        private val accountId: String? = null,
        private val shortAccountNumber: String? = null,
        private val resourceType: String? = null,
        private val ownershipType: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToLoan
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putString("shortAccountNumber", shortAccountNumber)
                result.putString("resourceType", resourceType)
                result.putString("ownershipType", ownershipType)
                return result
            }
    }

    /**
     * The constructor order is accountType first, then accountKey, which is the reverse of
     * ActionToTransferPayments. The matching factories keep those orders, so callers must not swap
     * the arguments.
     */
    private data class ActionToManageAccount(
        private val accountType: ManageAccountType = ManageAccountType.UNKNOWN,
        private val accountKey: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToManageAccount
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Writes accountType as Parcelable or Serializable depending on
                // ManageAccountType's class. If that type is neither, the "accountType" key is
                // dropped and only accountKey is sent.
                if (Parcelable::class.java.isAssignableFrom(ManageAccountType::class.java)) {
                    result.putParcelable("accountType", accountType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ManageAccountType::class.java)) {
                    result.putSerializable("accountType", accountType as Serializable)
                }
                result.putString("accountKey", accountKey)
                return result
            }
    }

    /**
     * Both flags default to false and are always written, so a request with only an account id
     * sends two false Booleans with it.
     */
    private data class ActionToStatementsRepo(
        private val accountId: String? = null,
        private val isInvestmentAccount: Boolean = false,
        private val isMortgageOrStepAccount: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToStatementsRepo
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                result.putBoolean("isInvestmentAccount", isInvestmentAccount)
                result.putBoolean("isMortgageOrStepAccount", isMortgageOrStepAccount)
                return result
            }
    }

    /**
     * Same two values as ActionToManageAccount in the opposite constructor order. The Bundle keys
     * are the same names, so only actionId separates the two requests.
     */
    private data class ActionToTransferPayments(
        private val accountKey: String? = null,
        private val accountType: ManageAccountType = ManageAccountType.UNKNOWN,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToTransferPayments
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountKey", accountKey)
                // Same Parcelable-then-Serializable check on ManageAccountType as the
                // manage-account request; the key is omitted if neither applies.
                if (Parcelable::class.java.isAssignableFrom(ManageAccountType::class.java)) {
                    result.putParcelable("accountType", accountType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ManageAccountType::class.java)) {
                    result.putSerializable("accountType", accountType as Serializable)
                }
                return result
            }
    }

    /**
     * Only the account key is sent to the wire details action.
     */
    private data class ActionToWireInfoDetails(
        private val accountKey: String? = null,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToWireInfoDetails
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountKey", accountKey)
                return result
            }
    }

    /**
     * A single Boolean, always written, under the key "isStatusInsured".
     */
    private data class ActionToBelneRex(
        private val isStatusInsured: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToBelneRex
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isStatusInsured", isStatusInsured)
                return result
            }
    }

    /**
     * A single opt-in flag, always written, so false reaches the destination as a stored value.
     */
    private data class ActionToOverdraftProtection(
        private val isOptedIn: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToOverdraftProtection
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isOptedIn", isOptedIn)
                return result
            }
    }

    /**
     * Unlike most requests here, the nullable Strings default to "" rather than null.
     * toAccountRewards passes every field, though, so these defaults apply only to direct
     * construction, and a caller passing null still stores null.
     */
    private data class ActionToAccountRewards(
        private val rewardType: String? = "",
        private val sceneNumber: String? = "",
        private val cashBackEarnedAmount: String? = "",
        private val cashBackTierList: String? = "",
        private val pointsBalance: String? = "",
        private val numFreeMovies: Int = 0,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToAccountRewards
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("rewardType", rewardType)
                result.putString("sceneNumber", sceneNumber)
                result.putString("cashBackEarnedAmount", cashBackEarnedAmount)
                result.putString("cashBackTierList", cashBackTierList)
                result.putString("pointsBalance", pointsBalance)
                // numFreeMovies goes in with putInt, so a reader using a different numeric getter
                // on this key would not get the value back.
                result.putInt("numFreeMovies", numFreeMovies)
                return result
            }
    }

    /**
     * pointsBalance is a String here while portfolioBalance is an Int. The two balances use
     * different Bundle value types, and the reader must match each one.
     */
    private data class ActionToScotiaRewards(
        private val accountKey: String? = "",
        private val pointsBalance: String? = "",
        private val scotiaRewardAccounts: String? = "",
        private val portfolioBalance: Int = 0,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToScotiaRewards
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountKey", accountKey)
                result.putString("pointsBalance", pointsBalance)
                result.putString("scotiaRewardAccounts", scotiaRewardAccounts)
                // Stored as an Int. A caller has to fit the portfolio value into 32 bits before
                // building this request.
                result.putInt("portfolioBalance", portfolioBalance)
                return result
            }
    }

    /**
     * Slice plan request. The account id is non-null, so "accountId" is never null in its Bundle,
     * unlike the nullable ids elsewhere in this class.
     */
    private data class ActionToSlicePlan(
        private val accountId: String = "",
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToSlicePlan
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                return result
            }
    }

    /**
     * Same single non-null accountId as ActionToSlicePlan, sent to the review action.
     */
    private data class ActionToSlicePlanReview(
        private val accountId: String = "",
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToSlicePlanReview
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                return result
            }
    }

    /**
     * Same single non-null accountId as the other slice plan requests, sent to the options action.
     */
    private data class ActionToSlicePlanOptions(
        private val accountId: String = "",
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToSlicePlanOptions
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                return result
            }
    }

    /**
     * The default tab is ELIGIBLE_PURCHASES, but toSlice requires selectedTab, so callers always
     * choose the tab explicitly.
     */
    private data class ActionToSlice(
        private val accountId: String = "",
        private val selectedTab: SliceTab = SliceTab.ELIGIBLE_PURCHASES,
        private val productCode: String? = null,
        private val isFromDeepLink: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToSlice
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", accountId)
                // Same runtime choice between Parcelable and Serializable, applied to SliceTab. If
                // SliceTab is neither, "selectedTab" is omitted while the other three keys are
                // still written.
                if (Parcelable::class.java.isAssignableFrom(SliceTab::class.java)) {
                    result.putParcelable("selectedTab", selectedTab as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SliceTab::class.java)) {
                    result.putSerializable("selectedTab", selectedTab as Serializable)
                }
                result.putString("productCode", productCode)
                result.putBoolean("isFromDeepLink", isFromDeepLink)
                return result
            }
    }

    /**
     * Factory functions that are the only way to build the private request classes. Each returns
     * NavDirections, so callers hand the result to navigation without depending on the concrete
     * class.
     */
    companion object Actions {
        /** The form callers write: AccountDirections.actions.toChequing(...). */
        val actions: Actions get() = this

        /**
         * Passes the id straight through; because the parameter is a non-null String, a caller
         * with a nullable id must resolve it first.
         */
        fun toSlicePlanOptions(accountId: String): NavDirections = ActionToSlicePlanOptions(accountId)

        fun toSlicePlanReview(accountId: String): NavDirections = ActionToSlicePlanReview(accountId)

        fun toStatementsEntitled(accountsList: String, hasInvestments: Boolean): NavDirections =
        ActionToStatementsEntitled(accountsList, hasInvestments)

        /**
         * Every parameter has a default, so toStatementsRepo() alone yields a null accountId and
         * two false flags.
         */
        fun toStatementsRepo(
            accountId: String? = null,
            isInvestmentAccount: Boolean = false,
            isMortgageOrStepAccount: Boolean = false,
        ): NavDirections = ActionToStatementsRepo(accountId, isInvestmentAccount, isMortgageOrStepAccount)

        /**
         * All four parameters are required but nullable, so a caller must pass null explicitly for
         * any value it lacks.
         */
        fun toStep(
            accountId: String?,
            shortAccountNumber: String?,
            resourceType: String?,
            ownershipType: String?,
        ): NavDirections = ActionToStep(accountId, shortAccountNumber, resourceType, ownershipType)

        fun toSwitchDigital(titleBar: String): NavDirections = ActionToSwitchDigital(titleBar)

        /**
         * Argument order here is key first, then type. The reverse order is used by
         * toManageAccount.
         */
        fun toTransferPayments(accountKey: String?, accountType: ManageAccountType): NavDirections =
        ActionToTransferPayments(accountKey, accountType)

        fun toTransferWithinPlan(accountId: String?): NavDirections = ActionToTransferWithinPlan(accountId)

        fun toWireInfoDetails(accountKey: String?): NavDirections = ActionToWireInfoDetails(accountKey)

        /**
         * Forwards all six values, so the "" defaults on ActionToAccountRewards never take effect
         * through this path.
         */
        fun toAccountRewards(
            rewardType: String?,
            sceneNumber: String?,
            cashBackEarnedAmount: String?,
            cashBackTierList: String?,
            pointsBalance: String?,
            numFreeMovies: Int,
        ): NavDirections = ActionToAccountRewards(
            rewardType, sceneNumber, cashBackEarnedAmount, cashBackTierList, pointsBalance, numFreeMovies
        )

        /**
         * All three parameters are non-null Strings, so the payment Bundle never holds null for
         * these keys.
         */
        fun toCardLinkPayment(statementBalance: String, accountId: String, totalPayment: String): NavDirections =
        ActionToCardLinkPayment(statementBalance, accountId, totalPayment)

        /**
         * The only account-detail factory with defaults on every parameter. Example:
         * toChequing(accountId = "A1") sends accountId "A1", five null strings and flow
         * DeeplinkFlow.UNKNOWN.
         */
        fun toChequing(
            accountId: String? = null,
            shortAccountNumber: String? = null,
            resourceType: String? = null,
            rewardType: String? = null,
            ownershipType: String? = null,
            businessFunctions: String? = null,
            flow: DeeplinkFlow = DeeplinkFlow.UNKNOWN,
        ): NavDirections = ActionToChequing(
            accountId, shortAccountNumber, resourceType, rewardType, ownershipType, businessFunctions, flow
        )

        /**
         * All ten parameters are required, including flow, so callers must pass
         * DeeplinkFlow.UNKNOWN themselves when no deep link applies. Positional order must match
         * the constructor exactly.
         */
        fun toCredit(
            accountId: String?,
            shortAccountNumber: String?,
            category: String?,
            isCarded: Boolean,
            resourceType: String?,
            displayType: String?,
            rewardType: String?,
            ownershipType: String?,
            productCode: String?,
            flow: DeeplinkFlow,
        ): NavDirections = ActionToCredit(
            accountId,
            shortAccountNumber,
            category,
            isCarded,
            resourceType,
            displayType,
            rewardType,
            ownershipType,
            productCode,
            flow
        )

        /**
         * Forwards the two nullable strings in the same order as the constructor.
         */
        fun toCreditDetails(accountCategory: String?, accountType: String?): NavDirections =
        ActionToCreditDetails(accountCategory, accountType)

        /**
         * Forwards the single flag to ActionToBelneRex.
         */
        fun toBelneRex(isStatusInsured: Boolean): NavDirections = ActionToBelneRex(isStatusInsured)

        /**
         * Arguments are forwarded in constructor order: balance, processingDate, key.
         */
        fun toCreditStatements(balance: String?, processingDate: String?, key: String?): NavDirections =
        ActionToCreditStatements(balance, processingDate, key)

        /**
         * Each parameter defaults to the matching constructor default. Named arguments let callers
         * set, for example, only showCreditScore = true and leave the rest unchanged.
         */
        fun toHome(
            selectedTabIndex: Int = 0,
            accountKey: String? = null,
            flow: DeeplinkFlow = DeeplinkFlow.UNKNOWN,
            productCode: String? = null,
            subProductCode: String? = null,
            showCreditScore: Boolean = false,
        ): NavDirections = ActionToHome(
            selectedTabIndex, accountKey, flow, productCode, subProductCode, showCreditScore
        )

        /**
         * Requires an explicit ScotiaHomeFlowType. The UNKNOWN default on the class is reachable
         * only through direct construction.
         */
        fun toHomeMortgage(
            accountKey: String?,
            fullAccountNumber: String?,
            flow: ScotiaHomeFlowType,
        ): NavDirections = ActionToHomeMortgage(accountKey, fullAccountNumber, flow)

        /**
         * Forwards the four investment values unchanged to ActionToInvestment.
         */
        fun toInvestment(
            accountId: String?,
            shortAccountNumber: String?,
            resourceType: String?,
            displayName: String?,
        ): NavDirections = ActionToInvestment(accountId, shortAccountNumber, resourceType, displayName)

        /**
         * Same signature as toMortgage and toStep, so mixing up these three calls compiles and
         * fails only at navigation time.
         */
        fun toLoan(
            accountId: String?,
            shortAccountNumber: String?,
            resourceType: String?,
            ownershipType: String?,
        ): NavDirections = ActionToLoan(accountId, shortAccountNumber, resourceType, ownershipType)

        /**
         * Forwards the contribution values; the child identifier ends up under the key
         * "childAccountId".
         */
        fun toMakeContribution(
            accountId: String?,
            childAccountId: String?,
            childAccountName: String?,
            childAccountAmount: String?,
        ): NavDirections = ActionToMakeContribution(accountId, childAccountId, childAccountName, childAccountAmount)

        /**
         * Forwards the withdrawal values; the child identifier ends up under "childAccountKey",
         * unlike toMakeContribution.
         */
        fun toMakeWithdrawal(
            accountId: String?,
            accountName: String?,
            shortAccountNumber: String?,
            childAccountKey: String?,
            childAccountName: String?,
            childAccountAmount: String?,
        ): NavDirections = ActionToMakeWithdrawal(
            accountId, accountName, shortAccountNumber, childAccountKey, childAccountName, childAccountAmount
        )

        /**
         * Type comes first here, while toTransferPayments takes the key first. accountType is
         * non-null, so the enum value itself is always supplied.
         */
        fun toManageAccount(accountType: ManageAccountType, accountKey: String?): NavDirections =
        ActionToManageAccount(accountType, accountKey)

        /**
         * Both flags are required; there are no defaults here even though the class has them.
         */
        fun toManageCredit(isCardLocked: Boolean, isAutoPay: Boolean): NavDirections =
        ActionToManageCredit(isCardLocked, isAutoPay)

        /**
         * Forwards the four values to ActionToMortgage in constructor order.
         */
        fun toMortgage(
            accountId: String?,
            shortAccountNumber: String?,
            resourceType: String?,
            ownershipType: String?,
        ): NavDirections = ActionToMortgage(accountId, shortAccountNumber, resourceType, ownershipType)

        /**
         * Forwards the single nullable id.
         */
        fun toMortgagePrePayment(accountId: String?): NavDirections = ActionToMortgagePrePayment(accountId)

        /**
         * Same parameters as toMpsaTutorial; the two differ only in the action id of the object
         * they return.
         */
        fun toMpsa(accountId: String?, shortAccountNumber: String?, resourceType: String?): NavDirections =
        ActionToMpsa(accountId, shortAccountNumber, resourceType)

        /**
         * Builds the tutorial variant with the same three account values as toMpsa.
         */
        fun toMpsaTutorial(accountId: String?, shortAccountNumber: String?, resourceType: String?): NavDirections =
        ActionToMpsaTutorial(accountId, shortAccountNumber, resourceType)

        /**
         * Forwards the single flag to ActionToOverdraftProtection.
         */
        fun toOverdraftProtection(isOptedIn: Boolean): NavDirections = ActionToOverdraftProtection(isOptedIn)

        /**
         * Forwards all five savings values, including businessFunctions, in constructor order.
         */
        fun toSavings(
            accountId: String?,
            shortAccountNumber: String?,
            resourceType: String?,
            ownershipType: String?,
            businessFunctions: String?,
        ): NavDirections = ActionToSavings(
            accountId, shortAccountNumber, resourceType, ownershipType, businessFunctions
        )

        /**
         * portfolioBalance is an Int here and is stored with putInt.
         */
        fun toScotiaRewards(
            accountKey: String?,
            pointsBalance: String?,
            scotiaRewardAccounts: String?,
            portfolioBalance: Int,
        ): NavDirections = ActionToScotiaRewards(accountKey, pointsBalance, scotiaRewardAccounts, portfolioBalance)

        /**
         * All four values are required, so the ELIGIBLE_PURCHASES default on the class is not
         * reachable through this factory.
         */
        fun toSlice(
            accountId: String,
            selectedTab: SliceTab,
            productCode: String?,
            isFromDeepLink: Boolean,
        ): NavDirections = ActionToSlice(accountId, selectedTab, productCode, isFromDeepLink)

        /**
         * Takes a non-null account id, matching the other slice plan factories.
         */
        fun toSlicePlan(accountId: String): NavDirections = ActionToSlicePlan(accountId)
    }
}
