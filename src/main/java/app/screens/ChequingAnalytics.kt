/*
 * Records chequing account-details analytics events by sending fixed tag strings through the
 * inherited analytics tracker. Most methods make one trackTag call. The others build a chain that
 * starts with action or state and ends with track, send or done, and that final call must stay
 * last in each chain. Several action-based events fire only when the base class's hasAccountId()
 * returns true; otherwise they are dropped without any error.
 */
package app.screens

import accountdetails.AccountDetailsAnalytics
import analytics.AnalyticsTracker

class ChequingAnalytics(analytics: AnalyticsTracker) : AccountDetailsAnalytics(analytics) {

	/**
	 * Overrides the base class's accountType with a fixed value, which the getter returns on every
	 * read.
	 */
	override val accountType get() = "bank account"

	fun manageDocumentDelivery() = analytics.trackTag("account details-account action-chequing-manage-document delivery")

	fun manageRenriRia() = analytics.trackTag("account details-account action-chequing-manage-renriria")

	fun manageAccount() = analytics.trackTag("account details-account action-chequing-manage")

	fun viewDirectDepositDetails() = analytics.trackTag("account details-bank account-chequing-manage-direct deposit-view")

	fun manageTransactionLimits() = analytics.trackTag("account details-account action-chequing-manage-transaction limits")

	fun viewAllStatements() = analytics.trackTag("account details-bank account-chequing-manage-view all statements")

	fun viewFewerDetails() = analytics.trackTag("account details-bank account-chequing-manage-view fewer details")

	fun viewMoreDetails() = analytics.trackTag("account details-bank account-chequing-manage-view more details")

	/**
	 * Gated on hasAccountId(): with no account id, no event is recorded and the caller is not
	 * told.
	 */
	fun clickMore() {
		if (hasAccountId()) analytics.action("account details-account action-chequing-more").action("account details-account action-chequing-more").track()
	}

	fun applyOverdraftProtection() = analytics.trackTag("account details-bank account-chequing-manage-odp-apply for overdraft protection")

	fun changeOverdraftPlan() = analytics.trackTag("account details-bank account-chequing-manage-odp-change plan")

	/**
	 * The caller's option string becomes the tag, attached to a pageError chain for the chequing
	 * manage page, and done() completes that chain; the option is passed through unchanged, even
	 * when it is empty.
	 */
	fun selectOdpOption(option: String) = analytics.pageError("account details-bank account-chequing-manage").trackTag(option).done()

	fun applyLimitIncrease() = analytics.trackTag("account details-bank account-chequing-manage-odp-apply for limit increase")

	/**
	 * This tooltip event and the next one are not gated on hasAccountId(), unlike the
	 * money-movement actions further down, so they are recorded even without an account id.
	 */
	fun viewHoldPolicyTip() = analytics.action("account details-account info-chequing-on hold tool tip-cheque hold policy")
			.action("account details-account info-chequing-on hold tool tip-cheque hold policy").track()

	fun viewHoldTip() = analytics.action("account details-account info-chequing-on hold tool tip")
			.action("account details-account info-chequing-on hold tool tip").track()

	fun managePayments() = analytics.trackTag("account details-account action-chequing-manage-transfer and payments-payments-transactions")

	fun viewTransactionDetails() = analytics.trackTag("account details-bank account-chequing-transaction details")

	/**
	 * Like clickMore, this and the pay bill, e-transfer and transfer events below record nothing
	 * when hasAccountId() is false.
	 */
	fun makeChequeDeposit() {
		if (hasAccountId()) analytics.action("account details-account action-chequing-make a cheque deposit").action("account details-account action-chequing-make a cheque deposit").track()
	}

	fun payBill() {
		if (hasAccountId()) analytics.action("account details-account action-chequing-pay bill").action("account details-account action-chequing-pay bill").track()
	}

	fun requestEmt() {
		if (hasAccountId()) analytics.action("account details-account action-chequing-request emt").action("account details-account action-chequing-request emt").track()
	}

	fun sendMoneyEmt() {
		if (hasAccountId()) analytics.action("account details-account action-chequing-send money emt").action("account details-account action-chequing-send money emt").track()
	}

	fun transferFrom() {
		if (hasAccountId()) analytics.action("account details-account action-chequing-transfer from").action("account details-account action-chequing-transfer from").track()
	}

	fun transferTo() {
		if (hasAccountId()) analytics.action("account details-account action-chequing-transfer to").action("account details-account action-chequing-transfer to").track()
	}

	fun requestStopPayment() = analytics.trackTag("account details-account action-chequing-manage-transfer and payments-request a stop payment")

	/**
	 * The suffix is picked from the flag: true gives state "...-manage-odp-enrolled" and deeplink
	 * "my accounts|...|odp|enrolled", false gives "...-odp-not enrolled" and "...|odp|not
	 * enrolled". The state and page name are hyphen-joined, the deeplink path is pipe-joined, and
	 * send() ends the chain.
	 */
	fun trackOdpEnrollment(enrolled: Boolean) {
		val status = if (enrolled) "enrolled" else "not enrolled"
		analytics.state("account details-bank account-chequing-manage-odp-" + status)
				.action("account details").pageName("account details-bank account-chequing-manage-odp-" + status)
				.trackDeeplink("my accounts|account details|bank account|chequing|manage|odp|" + status).send()
	}

	/**
	 * Business chequing event built as an action chain, not gated on hasAccountId().
	 * manageCraDirectDeposit below records a similar event as a plain tag instead.
	 */
	fun trackCraDirectDepositEnrollment() = analytics.action("account details-business-chequing-CRA direct deposit enrollment")
			.action("account details-business-chequing-CRA direct deposit enrollment").track()

	fun viewTransfers() = analytics.trackTag("account details-account action-chequing-manage-transfer and payments-transfers-transactions")

	fun managePaymentsTransfers() = analytics.trackTag("account details-account action-chequing-manage-transfer and payments")

	fun viewAccountFeatures() = analytics.trackTag("account details-bank account-chequing-manage-account features-view")

	/**
	 * Reports the unable-to-load error with the same text as state, page name and link, plus a
	 * pipe-separated deeplink path; send() must remain the last call.
	 */
	fun trackUnableToLoadError() = analytics.state("account details-account info-change account-error-unable to load")
			.action("account details").pageName("account details-account info-change account-error-unable to load")
			.link("account details-account info-change account-error-unable to load")
			.trackDeeplink("account details|account info|change account|error|unable to load").send()

	fun manageCraDirectDeposit() = analytics.trackTag("account details-account action-chequing-cra direct deposit enrollment")

	fun openAutomaticPaymentsForm() = analytics.trackTag("account details-account action-chequing-direct deposit-automatic payments form")

	fun openVoidCheque() = analytics.trackTag("account details-account action-chequing-direct deposit-void cheque")

	/**
	 * Gated on hasAccountId(), unlike the automatic payments form and void cheque tags just above.
	 */
	fun openDirectDepositPayrollForm() {
		if (hasAccountId()) analytics.action("account details-account action-chequing-direct deposit-direct deposit payroll form").action("account details-account action-chequing-direct deposit-direct deposit payroll form").track()
	}
}
