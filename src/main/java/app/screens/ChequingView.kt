/*
 * Declares the rendering and navigation operations a chequing account screen must provide, on top
 * of ManageAccountView. The methods only pass data in to be shown: the account header, holds,
 * rewards, overdraft plans, direct deposit details, transactions, and error, empty or retry
 * states. Many parameters are nullable, so an implementation must handle null itself.
 * showStatementOptions also receives a nullable ChequingAnalytics along with the transactions.
 */
package app.screens

import accountdetails2.ManageAccountView
import app.format.CurrencyFormatter
import app.history.Transaction
import app.overdraft.HoldDetails
import app.rewards.ScotiaRewardAccount as RewardAccount
import app.rewards.CashbackTier
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import flowdata.AccountFlowData
import modalerror.ErrorEntry
import sb.ScenePlusRewardUiModel

interface ChequingView : ManageAccountView {
	fun showAccountHeader(model : ScenePlusRewardUiModel?, isAmountAlertLimitAvailable: Boolean, isTransfersAllowed: Boolean)

	fun showHelp()

	/**
	 * Both the holds list and each of its elements may be null, and so may the formatter.
	 */
	fun showPayments(holds: List<HoldDetails?>?, holdFormatter: CurrencyFormatter?, accountId: String?)

	fun showEmptyState()

	fun dismissDialog()

	fun showRetryButton()

	/**
	 * Transactions must be non-null, while the options list and the analytics object may be null.
	 */
	fun showStatementOptions(transactions: List<Transaction>, accountId: String?, options: List<String>?, analytics: ChequingAnalytics?)

	fun showOverdraftProtection()

	fun showHoldValue(holdValue: Double?, balance: String?, currency: String?, contentDescription: String?)

	fun showEnrollmentStatus(isActive: Boolean, errorCode: String?, mnemonicCode: String?)

	fun showOverdraftPlan(
			accountId: String?,
			planDetailsUiModel: ErrorEntry?,
			isPendingPlan: Boolean
	)

	fun showDisclaimer()

	fun showWarning()

	/**
	 * scotiaRewardAccounts is the aliased ScotiaRewardAccount type and is never null, unlike the
	 * other reward fields.
	 */
	fun showRewards(
			rewardType: String?,
			pointsBalance: String?,
			portfolioBalance: Int?,
			scotiaRewardAccounts: List<RewardAccount>
	)

	fun showFreeMovies(
			rewardType: String?,
			sceneNumber: String?,
			pointsBalance: String?,
			numFreeMovies: Int?
	)

	fun showRetry()

	/**
	 * businessFunctions is a non-null list, so an empty list rather than null stands for no
	 * functions.
	 */
	fun showDetailsList(businessFunctions: List<BusinessFunction>, accountsToSkipSccFragmentSdkInit: Boolean)

	fun showError(title: String?, error: ErrorEntry?)

	fun showBanner()

	fun showSnackbar()

	fun showAccountFeatures()

	fun showDirectDepositInfo(
			shortDepositDetailsTitle: String?,
			directDepositTitle: String?,
			directDepositDetails: String?
	)

	fun showTransferConfirmation(amount: String?, accountName: String?)

	fun navigateBack()

	fun showErrorState()

	/**
	 * showOptions, showTransactionList and showAccountList share the same signature, a non-null
	 * transaction list plus a nullable account id.
	 */
	fun showOptions(
			accountsTransactionItems: List<Transaction>,
			accountId: String?
	)

	fun showTransactionList(
			accountsTransactionItems: List<Transaction>,
			accountId: String?
	)

	fun showChequingDetails()

	fun showDirectDepositDialog(
			shortDepositDetailsTitle: String?,
			directDepositTitle: String?,
			directDepositContentDescription: String?
	)

	/**
	 * The payee list and the bank code may each be null independently of the account id.
	 */
	fun showPayeeList(
			accountId: String?,
			scenePlusBankCode: String?,
			payeeList: List<CashbackTier>?
	)

	fun showAccountList(
			accountsTransactionItems: List<Transaction>,
			accountId: String?
	)

	fun showRefresh()

	fun showBalanceUnavailable()

	fun showRetryAction()

	fun showRewardsEmpty()

	fun showScenePlusComingSoon()

	fun showScotiaRewardsComingSoon()

	fun showScotiaRewardsUnavailable()

	fun showSceneComingSoon()

	fun openRewardsCard()

	fun openScotiaRewardsDeeplink()

	/**
	 * Takes a non-null AccountFlowData; it is the only method here whose name starts with store.
	 */
	fun storeFlowData(data: AccountFlowData)
}
