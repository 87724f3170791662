/*
 * Declares what a contact-details edit screen must show: loading, empty and error states, each
 * contact field, several lists, and per-type notification switches, on top of what ErrorDialogView
 * requires.
 */
package emt.contact2

import app.ui2.ErrorDialogView
import app.di.pricing.FormValidator

interface EmtEditContactDetailsView : ErrorDialogView {
	fun showLoading()

	fun hideLoading()

	fun showEmpty()

	fun showError()

	fun showPhone(phone: String)

	fun showEmail(email: String)

	/**
	 * Unlike showPhone and showEmail, this accepts null, so implementations must handle a missing
	 * legal name.
	 */
	fun showLegalName(legalName: String?)

	fun showAccounts(accounts: List<FormValidator.ErrorCode>)

	fun showRecipients(recipients: List<FormValidator.ErrorCode>)

	fun showOwnershipType(ownershipType: String)

	fun setNotifyEnabled(type: String?, enabled: Boolean)

	/**
	 * Only notifyMethod must be non-null: an imported contact's form may leave the others out.
	 */
	fun updateContactDetails(phone: String?, email: String?, notifyMethod: String, ownershipType: String?, legalName: String?, isTorviDexEnabled: Boolean?)

	fun showNotifications(ErrorCode: List<FormValidator.ErrorCode>)

	fun showPlans(ErrorCode: List<FormValidator.ErrorCode>)

	fun showCards(ErrorCode: List<FormValidator.ErrorCode>)
}
