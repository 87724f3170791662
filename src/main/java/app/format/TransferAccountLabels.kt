package app.format

import androidx.annotation.StringRes
import com.mivaria.banking.R

/**
 * Labels for account types as displayed in the Transfer Money flow.
 */
class TransferAccountLabels {

	/**
	 * Matching is exact and case-sensitive. Several names share one label, and null or any
	 * unlisted type falls back to common_unavailable.
	 */
	@StringRes
	fun getAccountTypeLabel(displayType: String?): Int = when (displayType) {
		// Banking
		"Chequing" -> R.string.transfer_account_type_chequing
		"Saving", "Savings" -> R.string.transfer_account_type_savings
		"Investment" -> R.string.transfer_account_type_investment

		// Cards
		"Amex" -> R.string.transfer_account_type_amex
		"Visa" -> R.string.transfer_account_type_visa
		"Mastercard" -> R.string.transfer_account_type_mastercard

		// Credit
		"ScotiaLineOfCredit" -> R.string.transfer_account_type_lineofcredit
		"Visa LOC" -> R.string.transfer_account_type_lineofcredit

		// Other
		"Prime", "Premium" -> R.string.transfer_account_type_premium
		"ScotiaTotalEquityPlan" -> R.string.transfer_account_type_step
		"Mortgage" -> R.string.transfer_account_type_mortgage

		// Monthly
		"Principal", "Main" -> R.string.transfer_account_type_monthly

		// Unknown or missing account type
		else -> R.string.common_unavailable
	}

	companion object
}
