/*
 * Wraps AnalyticsTracker with fixed event names for the bill-payment payee screens. Most methods
 * send either a state event built from category, page, hierarchy and params, or a single tag.
 * Error codes go through one private helper that sends a payee-details page error tagged with the
 * code. The class keeps no state of its own beyond the tracker, so each call stands alone.
 */
package app.payee2

import analytics.AnalyticsTracker

internal class PayeeAnalytics(
  private val analytics: AnalyticsTracker
) {

  /**
   * Sends a fixed page error for payee details. The presenter calls it each time the account
   * number is submitted empty.
   */
  fun trackDetailsView() {

    analytics.pageError("billpayment-payee details")
        .errorCode("6511460")
        .track()
  }

  fun trackAddPayeeSearch() {
    // Marks the start of the Add Payee self-service flow. trackAddPayeeSelected sends the matching
    // completion flag after a successful add.
    analytics.state("billpayment-manage payees-add new payee-search")
        .category("Bill Payment")
        .page("billpayment-manage payees-add new payee")
        .hierarchy("billpayment|manage payees|add new payee")
        .param("selfservicename", "Add Payee")
        .param("event.selfservicestart", "true")
        .track()
  }

  fun trackAddPayeeSelected() {
    analytics.action("billpayment-manage payees-add new payee-selected-add payee")
        .category("billpayment-manage payees-add new payee-selected-add payee")
        .param("selfservicename", "Add Payee")
        .param("event.selfservicecomplete", "true")
        .track()
  }

  fun trackAddPayeeCancel() {
    analytics.trackTag("billpayment-manage payees-add new payee-selected-cancel")
  }

  /**
   * Empty codes are skipped, so failures whose Nova code resolved to an empty string send no page
   * error.
   */
  private fun trackCode(code: String) {
    if (code.isNotEmpty()) {

      analytics
          .pageError("billpayment-payee details")
          .tag(code)
          .track()

    }
  }

  fun trackAddPayeeToast() {
    analytics.state("billpayment-manage payees-add new payee-toast")
        .category("Bill Payment")
        .page("billpayment-manage payees-add new payee-toast")
        .hierarchy("billpayment|manage payees|add new payee|toast")
        .track()
  }

  fun trackNotFoundCallUs() {
    analytics.trackTag("billpayment-payee details-not found-callus")
  }

  fun trackAddPayeeView() {
    analytics.trackTag("billpayment-managepayees-add new payee")
  }

  fun trackAddPayeeSelectedAdd() {
    analytics.state("billpayment-manage payees-add new payee-selected")
        .category("Bill Payment")
        .page("billpayment-manage payees-add new payee")
        .hierarchy("billpayment|manage payees|add new payee")
        .track()
  }

  fun trackNotFoundCancel() {
    analytics.trackTag("billpayment-payee details-not found-cancel")
  }

  fun trackInvalidAccountNumber() {
    // The error code here is a fixed string and is not taken from the server response;
    // trackAlreadyAdded follows the same pattern.
    analytics.state("billpayment-manage payees-add new payee-error-account number invalid")
        .category("Bill Payment")
        .page("billpayment-manage payees-add new payee-error-account number invalid")
        .hierarchy("billpayment|manage payees|add new payee|error|account number invalid")
        .param("errorcode", "billpayment-manage payees-add new payee-PAYMENT_1503")
        .track()
  }

  /**
   * trackErrorCode, trackErrorMessage and trackPayeeCode all forward to trackCode and send
   * identical events.
   */
  fun trackErrorCode(code: String) {
    trackCode(code)
  }

  fun trackManagePayees() {
    // Here the hierarchy goes in as the hierarchy1 parameter instead of through hierarchy().
    analytics.state("billpayment-manage payees")
        .category("Bill Payment")
        .page("billpayment-manage payees")
        .param("selfservicename", "Billpayment")
        .param("hierarchy1", "billpayment|manage payees")
        .track()
  }

  fun trackErrorMessage(code: String) {
    trackCode(code)
  }

  fun trackPayeeCode(code: String) {
    trackCode(code)
  }

  fun trackAlreadyAdded() {
    analytics.state("billpayment-manage payees-add new payee-error-payee already added")
        .category("Bill Payment")
        .page("billpayment-manage payees-add new payee-error-payee already added")
        .hierarchy("billpayment|manage payees|add new payee|error|payee already added")
        .param("errorcode", "billpayment-manage payees-add new payee-PAYMENT_1507")
        .track()
  }

  fun trackDeletePayee() {
    analytics.trackTag(
        "billpayment-payee details-delete payee")
  }

  fun trackDeleteCancel() {
    analytics.trackTag(
        "billpayment-payee details-delete payee-cancel")
  }

  fun trackDeleteConfirm(isVersionB: Boolean) {
    // The variant is appended to the tag; for example, true yields a tag ending in "delete-version
    // b".
    val version = if (isVersionB) "version b" else "version a"
    analytics.trackTag(
        "billpayment-payee details-delete payee-delete-$version")
  }

  fun trackPayeeDetails() {
    analytics.state("billpayment-payee details")
        .category("Bill Payment")
        .page("billpayment-payee details")
        .hierarchy("billpayment|payee details")
        .track()
  }

}
