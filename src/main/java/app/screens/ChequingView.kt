package app.screens

import accountdetails2.ManageAccountView
import app.format.CurrencyFormatter
import app.history.Transaction
import app.overdraft.HoldDetails
import app.rewards.ScotiaRewardAccount as RewardAccount
import rewards.SbrpTransferPayeeDetail
import account.details.AccountDetails
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import modalerror.ModalErrorEntry
import sb.ScenePlusRewardUiModel

/**
 * Display and navigation operations for the chequing account details screen, on top of those
 * inherited from ManageAccountView.
 */
interface ChequingView : ManageAccountView {
	fun showAccountHeader(model : ScenePlusRewardUiModel, isAmountAlertLimitAvailable: Boolean, isTransfersAllowed: Boolean)

	fun showHelp()

	fun showPayments(holds: List<HoldDetails>, holdFormatter: CurrencyFormatter, accountId: String)

	fun showEmptyState()

	fun dismissDialog()

	fun showRetryButton()

	fun showStatementOptions(transactions: List<Transaction>, accountId: String, options: List<String>, analytics: ChequingAnalytics)

	fun showOverdraftProtection()

	/**
	 * holdValue may be null, so the view has to handle the case with no hold amount.
	 * contentDescription is the accessibility text.
	 */
	fun showHoldValue(holdValue: Double?, balance: String, currency: String, contentDescription: String)

	fun showEnrollmentStatus(isActive: Boolean, errorCode: String, mnemonicCode: String)

	fun showPlanDetails(
			accountId: String,
			planDetailsUiModel: ModalErrorEntry
	)

	/**
	 * Same inputs as showPlanDetails plus isPendingPlan, which tells the view whether the plan is
	 * pending.
	 */
	fun showOverdraftPlan(
			accountId: String,
			planDetailsUiModel: ModalErrorEntry,
			isPendingPlan: Boolean
	)

	fun showDisclaimer()

	fun showWarning()

	/**
	 * portfolioBalance is nullable while pointsBalance is not.
	 */
	fun showRewards(
			rewardType: String,
			pointsBalance: String,
			portfolioBalance: Int?,
			scotiaRewardAccounts: List<RewardAccount>
	)

	/**
	 * pointsBalance and numFreeMovies may both be null, so the view must handle missing values.
	 */
	fun showFreeMovies(
			rewardType: String,
			sceneNumber: String,
			pointsBalance: String?,
			numFreeMovies: Int?
	)

	fun showRetry()

	fun showSettings()

	fun showDetailsList(businessFunctions: List<BusinessFunction>, accountsToSkipSccFragmentSdkInit: Boolean)

	fun showProgress()

	fun hideLoading()

	fun hideError()

	fun showError()

	fun showBanner()

	fun showSnackbar()

	fun hideBanner()

	fun showAccountFeatures()

	fun showDirectDepositInfo(
			shortDepositDetailsTitle: String,
			directDepositTitle: String,
			directDepositDetails: String
	)

	fun showTransferConfirmation(amount: String, accountName: String)

	fun clearSelection()

	fun showSuccess()

	fun navigateBack()

	fun showBalanceDetails(accountDetails: AccountDetails)

	fun showErrorState()

	fun showOptions(
			accountsTransactionItems: List<Transaction>,
			accountId: String
	)

	fun showTransactionList(
			accountsTransactionItems: List<Transaction>,
			accountId: String
	)

	fun showChequingDetails()

	fun showDirectDepositDialog(
			shortDepositDetailsTitle: String,
			directDepositTitle: String,
			directDepositContentDescription: String
	)

	fun refreshAccount()

	fun showPayeeList(
			accountId: String,
			scenePlusBankCode: String,
			payeeList: List<SbrpTransferPayeeDetail>
	)

	fun showAccountList(
			accountsTransactionItems: List<Transaction>,
			accountId: String
	)

	fun showRefresh()
}
