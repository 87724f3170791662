/*
 * Screen contract the overdraft protection presenter drives; integer parameters are Android string
 * resource ids, and the two card methods take a tip string from the error dictionary as their
 * price text.
 */
package app.factory

import androidx.annotation.StringRes
import app.ui2.ErrorDialogView

interface OverdraftProtectionView : ErrorDialogView {
	fun setChequingEnabled(show: Boolean)
	fun showToolbarTitle(rawMaskedChequingAccountNumber: String?, shortChequingAccountNumber: String)
	fun showAmountAndAccount(amount: String?, currencyLabel: String?)

	@StringRes
	fun showPlanTitle(@StringRes titleId: Int, @StringRes optionalId: Int?, @StringRes descriptionId: Int)

	@StringRes
	fun showPlanType(@StringRes planTypeId: Int, @StringRes descriptionId: Int?)

	@StringRes
	fun showPlansTitle(@StringRes plansText: Int)

	@StringRes
	fun showUnInsuredMonthlyCard(@StringRes planType: Int, payPerUsePrice: String)

	@StringRes
	fun showUnInsuredPayPerUseCard(@StringRes planType: Int, payPerUsePrice: String)

	fun showApplyButton()
}
