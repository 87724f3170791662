/*
 * Turns an optional overdraft protection UI model and an opt-in flag into view calls, each queued
 * through postUiAction. showUiModel is the entry point: it shows the toolbar account number, then
 * takes the opted-in or not-opted-in path, and each path records the enrollment state in
 * analytics. The opted-in path maps the plan type to title and description strings and formats the
 * limit amount; the other path shows the apply button and the plan cards. The remaining public
 * methods only log analytics events or push the chequing feature flag to the view.
 */
package app.factory

import app.config3.FeatureFlags
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.overdraft.OverdraftPlan.PlanType
import app.payment.Currency
import app.screens.ChequingAnalytics
import app.screens.OverdraftProtectionUiModel
import app.ui2.ViewPresenter
import com.mivaria.banking.R

class OverdraftProtectionPresenter(
	private val accountNumberFormat: AccountNumberFormatter,
	private val errorDictionaryMapper: ErrorDictionary,
	private val amountFormat: CurrencyFormatter,
	private var chequingAnalytics: ChequingAnalytics,
	private val featureFlags: FeatureFlags
) : ViewPresenter<OverdraftProtectionView>() {

	/**
	 * Cards appear only for tips the error dictionary supplies, so a null monthly tip hides the
	 * monthly card but the pay-per-use card can still show.
	 */
	private fun showNotOptedIn() {
		chequingAnalytics.trackOdpEnrollment(false)
		postUiAction { view.showPlanTitle(
			R.string.overdraft_protection_title,
			R.string.overdraft_protection_optional,
			R.string.overdraft_protection_text2
		)
		}

		postUiAction { view.showApplyButton()}

		postUiAction { view.showPlansTitle(R.string.overdraft_protection_plans) }
		errorDictionaryMapper.odpPlansMonthlyBuddyTip?.let {
			postUiAction { view.showUnInsuredMonthlyCard(R.string.overdraft_protection_plan_monthly, it) }
		}
		errorDictionaryMapper.odpPlansPayPerUseBuddyTip?.let {
			postUiAction { view.showUnInsuredPayPerUseCard(R.string.overdraft_protection_plan_pay_per_use, it) }
}
	}

	/**
	 * Nothing is shown when the masked number is null; otherwise the view gets both the raw number
	 * and the formatter's spaced version of it.
	 */
	private fun showAccountNumber(accountId: String?, maskedAccountNumber: String?) {
		maskedAccountNumber?.let { rawAccountNumber ->
			postUiAction {
				val shortAccountNumber = accountNumberFormat.spaceEveryChar(rawAccountNumber)
				view.showToolbarTitle(rawAccountNumber, shortAccountNumber)
			}
		}
	}

	private fun showOptedInPlan(overdraftProtectionUiModel: OverdraftProtectionUiModel?) {
		chequingAnalytics.trackOdpEnrollment(true)
		postUiAction { view.showPlanTitle(
			R.string.overdraft_protection_title,
			null,
			R.string.overdraft_protection_plan_opted_in_description
		)
		}
		val code = overdraftProtectionUiModel?.planCodeType
		// A null model gives a null code, which falls to the else branch and shows the unavailable
		// label with no description.
		when (code) {
			PlanType.MONTHLY -> {
				postUiAction {
					view.showPlanType(
						R.string.overdraft_protection_plan_monthly,
						R.string.overdraft_protection_plan_monthly_description
					)
				}
			}
			PlanType.PAY_AS_YOU_GO -> {
				postUiAction {
					view.showPlanType(
						R.string.overdraft_protection_plan_pay_per_use,
						R.string.overdraft_protection_plan_payperuse_description
					)
				}
			}
			PlanType.MODIFIED_MONTHLY -> {
				postUiAction {
					view.showPlanType(R.string.overdraft_protection_plan_modified_monthly,
						R.string.overdraft_protection_plan_modified_monthly_description
					)
				}
			}
			else -> {
				postUiAction { view.showPlanType(R.string.common_unavailable, null) }
			}
		}
		postUiAction {
			val amount = overdraftProtectionUiModel?.overdraftLimit
			val formatted = amountFormat.formatNullableCurrency(amount?.value)
			// CAD amounts are shown without a currency label
			val currency = if (Currency.CAD.toString() == amount?.currency) "" else amount?.currency
			view.showAmountAndAccount(formatted, currency)
		}
	}

	fun refreshFeatures() {
		postUiAction { view.setChequingEnabled(featureFlags.isChequingEnabled())}
	}

	fun logPrimaryAction() {
		chequingAnalytics.applyOverdraftProtection()
	}

	fun logSecondaryAction() {
		chequingAnalytics.changeOverdraftPlan()
	}

	fun logScreenView() {
		chequingAnalytics.applyLimitIncrease()
	}

	fun showUiModel(overdraftProtectionUiModel: OverdraftProtectionUiModel?, isOptedIn: Boolean?) {
		showAccountNumber(
				overdraftProtectionUiModel?.accountId,
				overdraftProtectionUiModel?.shortAccountNumber
		)

		// Only an explicit true selects the opted-in layout; null and false both show the
		// enrollment offer.
		if (isOptedIn == true) showOptedInPlan(overdraftProtectionUiModel) else showNotOptedIn()
	}
}
