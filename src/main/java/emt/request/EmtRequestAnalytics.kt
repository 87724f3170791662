/*
 * Sends the EMT request flow's analytics through AnalyticsTracker, one method per screen or user
 * action. The state methods chain a page name and extra keys before trackState. The action methods
 * end with trackAction and the error methods with trackError. The two tag methods make a single
 * trackTag call.
 */
package emt.request

import analytics.AnalyticsTracker

class EmtRequestAnalytics(private val analytics: AnalyticsTracker) {

    fun trackActiveRequestStart() {
        analytics.state("emt-request-active start")
            .action("EMT")
            .pageName("emt-request-active start")
            .trackState()
    }

    fun trackAddContactManually() {
        analytics.trackTag("emt-request-add contact manually")
    }

    fun trackPermissionNotGranted() {
        analytics.pageError("emtrequest-start")
            .errorCode("VAL.PERMISSION_NOT_GRANTED")
            .trackError()
    }

    /**
     * Reports under the same page as trackPermissionNotGranted, so only the error code tells the
     * two apart, and that code may be null here.
     */
    fun trackRequestStartValue(value: String?) {
        analytics.pageError("emtrequest-start")
            .errorCode(value)
            .trackError()
    }

    fun trackAddContact() {
        analytics.action("emt-request-add contact")
            .action("emt-request-add contact")
            .trackAction()
    }

    fun trackMakeAnotherTransfer() {
        analytics.action("emt-request-make another e-transfer")
            .action("emt-request-make another e-transfer")
            .trackAction()
    }

    fun trackRequestComplete(profileType: String, amount: String?, referenceNumber: String?) {
        // The state name embeds profileType, so "personal" gives "emt-personal-request-complete",
        // while pageName stays the same for every profile type. The amount and reference number
        // are sent as given, nulls included.
        analytics.state("emt-${profileType}-request-complete")
            .action("EMT")
            .pageName("emt-request-complete")
            .put("hierarchy1", "emt|request|complete")
            .put("event.selfservicecomplete", "true")
            .put("event.emtamount", amount)
            .put("referencenumber", referenceNumber)
            .put("selfservicename", "EMT Request")
            .trackState()
    }

    fun trackReturnToHome() {
        analytics.action("emt-request-return to home")
            .action("emt-request-return to home")
            .trackAction()
    }

    fun trackSearchContacts() {
        analytics.action("emt-request-search contacts-interacted")
            .action("emt-request-search contacts-interacted")
            .trackAction()
    }

    fun trackRequestStart(profileType: String) {
        // Pairs with trackRequestComplete: it uses the same selfservicename, but sets the start
        // event flag instead of the complete one.
        analytics.state("emt-${profileType}-request-start")
            .action("EMT")
            .pageName("emt-request-start")
            .put("hierarchy1", "emt|request|start")
            .put("event.selfservicestart", "true")
            .put("selfservicename", "EMT Request")
            .trackState()
    }

    fun trackImportContactFromPhone() {
        analytics.trackTag("emt-request-import contact from phone")
    }
}
