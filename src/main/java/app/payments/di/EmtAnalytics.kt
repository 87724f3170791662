/*
 * Sends the EMT analytics events for the manage, contact and import-contact screens through the
 * injected AnalyticsTracker, one event per call. Three shapes are used. trackTag sends a single
 * interaction name. State events, mostly started by startEvent, are finished with a page name,
 * hierarchy or extra keys and then send(). Action events are finished with track(). The tracker is
 * the only state, so the methods are independent and can be called in any order, each chain
 * building and dispatching its own event.
 */
package app.payments.di

import analytics.AnalyticsTracker

class EmtAnalytics(
    private val tracker: AnalyticsTracker
) {

    /**
     * Page-view pattern shared by most screen methods: the same name serves as state and page
     * name, and the pipe-separated hierarchy is put under the hierarchy1 key instead of going
     * through hierarchy().
     */
    fun trackManage() {
        startEvent("emt-manage")
            .pageName("emt-manage")
            .put("hierarchy1", "emt|manage")
            .send()
    }

    fun trackManageContacts() {
        startEvent("emt-manage-manage contacts")
            .pageName("emt-manage-manage contacts")
            .put("hierarchy1", "emt|manage|manage contacts")
            .send()
    }

    /**
     * Only a name is passed here; this class sets no page name, hierarchy or channel for these
     * interaction tags.
     */
    fun trackSearchEtransfersInteracted() {
        tracker.trackTag("emt-manage-search etransfers-interacted")
    }

    fun trackContactProfile() {
        startEvent("emt-manage-contact profile")
            .pageName("emt-manage-contact profile")
            .put("hierarchy1", "emt|manage|contact profile")
            .send()
    }

    fun trackHistoryIndividualDetail() {
        startEvent("emt-manage-history individual detail")
            .pageName("emt-manage-history individual detail")
            .put("hierarchy1", "emt|manage|history individual detail")
            .send()
    }

    fun trackPendingDetail() {
        startEvent("emt-manage-pending individual detail")
            .pageName("emt-manage-pending individual detail")
            .put("hierarchy1", "emt|manage|pending individual detail")
            .send()
    }

    fun trackResendNotification() {
        tracker.trackTag("emt-manage-resend notification")
    }

    /**
     * This is an action event rather than a state: the channel key is put as EMT while channel()
     * receives the event name. The selfservicename value and the string true under
     * event.selfservicestart mark the start of the cancel flow, which trackCancelTransferComplete
     * closes with the same selfservicename.
     */
    fun trackCancelTransferStart() {
        tracker.action("emt-manage-cancel this transfer-start")
            .put("channel", "EMT")
            .channel("emt-manage-cancel this transfer-start")
            .put("selfservicename", "EMT Manage cancel this transfer")
            .put("event.selfservicestart", "true")
            .track()
    }

    /**
     * Both arguments go through unchanged, amount under event.moneydepositedback and
     * referenceNumber under referencenumber; the hierarchy here is set with hierarchy() rather
     * than the hierarchy1 key.
     */
    fun trackCancelTransferComplete(amount: String, referenceNumber: String) {
        startEvent("emt-manage-cancel this transfer-complete")
            .pageName("emt-manage-cancel this transfer-complete")
            .hierarchy("emt|manage|cancel this transfer|complete")
            .put("selfservicename", "EMT Manage cancel this transfer")
            .put("event.moneydepositedback", amount)
            .put("referencenumber", referenceNumber)
            .send()
    }

    fun trackReturnToManage() {
        tracker.trackTag("emt-manage-return to manage transfers")
    }

    fun trackMakeAnotherTransfer() {
        tracker.trackTag("emt-manage-make another transfer")
    }

    fun trackContactProfileEditContact() {
        tracker.trackTag("emt-manage-contact profile-edit contact")
    }

    fun trackContactProfileDelete() {
        tracker.trackTag("emt-manage-contact profile-delete")
    }

    fun trackDeleteModalCancel() {
        tracker.trackTag("emt-manage-contact profile-delete-modal-cancel")
    }

    fun trackDeleteModalDelete() {
        tracker.trackTag("emt-manage-contact profile-delete-modal-delete")
    }

    /**
     * contactMethod is appended verbatim to the page name only, so email gives a page name ending
     * in save-toast-email while the hierarchy is the same for every method. The state and channel
     * EMT are set directly rather than via startEvent.
     */
    fun trackContactSaveToast(contactMethod: String) {
        tracker.state("emt-manage-contact profile-edit contact-save-toast")
            .channel("EMT")
            .pageName("emt-manage-contact profile-edit contact-save-toast-$contactMethod")
            .hierarchy("emt|manage|contact profile|edit contact|save|toast")
            .send()
    }

    fun trackViewMoreTransactions() {
        tracker.trackTag("emt-manage-view more transactions")
    }

    /**
     * Error page views repeat the state name as the errorcode value, so the page and the error
     * share one identifier.
     */
    fun trackCantAccessContacts() {
        startEvent("emt-manage-error-cant access contacts")
            .pageName("emt-manage-error-cant access contacts")
            .put("hierarchy1", "emt|manage|error|cant access contacts")
            .put("errorcode", "emt-manage-error-cant access contacts")
            .send()
    }

    fun trackCantAccessPendingHistory() {
        startEvent("emt-manage-error-cant access pending and history transactions")
            .pageName("emt-manage-error-cant access pending and history transactions")
            .put("hierarchy1", "emt|manage|error|cant access pending and history transactions")
            .put("errorcode", "emt-manage-error-cant access pending and history transactions")
            .send()
    }

    /**
     * Uses the pageError builder and submit() instead of send(); deviceUseId may be null and is
     * handed to deviceUse() as is.
     */
    fun trackEditContacts(deviceUseId: String?) {
        tracker.pageError("emt-manage-edit contacts")
            .deviceUse(deviceUseId)
            .submit()
    }

    fun trackAddContact() {
        tracker.trackTag("emt-manage-add contact")
    }

    /**
     * Pairs with trackAddContactComplete through the shared selfservicename EMT Manage add
     * contacts; this one sets event.selfservicestart and the other sets event.selfservicecomplete.
     */
    fun trackAddContactStart() {
        startEvent("emt-manage-add contact-start")
            .pageName("emt-manage-add contact-start")
            .put("hierarchy1", "emt|manage|add contact|start")
            .put("selfservicename", "EMT Manage add contacts")
            .put("event.selfservicestart", "true")
            .send()
    }

    fun trackAddContactReview() {
        startEvent("emt-manage-add contact-review")
            .pageName("emt-manage-add contact-review")
            .put("hierarchy1", "emt|manage|add contact|review")
            .send()
    }

    /**
     * notificationType is appended to the channel value, so sms gives emt-manage-add
     * contact-complete-sms, while the channel key stays EMT.
     */
    fun trackAddContactComplete(notificationType: String) {
        tracker.action("emt-manage-add contact-complete")
            .put("channel", "EMT")
            .channel("emt-manage-add contact-complete-$notificationType")
            .put("selfservicename", "EMT Manage add contacts")
            .put("event.selfservicecomplete", "true")
            .track()
    }

    fun trackSearchContactsInteracted() {
        tracker.trackTag("emt-manage-search contacts-interacted")
    }

    /**
     * isSend chooses between the emt-send and emt-request prefixes; the rest of the name is
     * identical.
     */
    fun trackImportContactEdit(isSend: Boolean) {
        val trackingName = if (isSend) {
            "emt-send-import contact from phone-edit"
        } else {
            "emt-request-import contact from phone-edit"
        }
        tracker.trackTag(trackingName)
    }

    fun trackImportContactAddContact(isSend: Boolean) {
        val trackingName = if (isSend) {
            "emt-send-import contact from phone-add contact"
        } else {
            "emt-request-import contact from phone-add contact"
        }
        tracker.trackTag(trackingName)
    }

    /**
     * The chosen prefix ends in a hyphen and notifyMethod is lowercased before being appended, so
     * Email with isSend true gives emt-send-import contact from phone-save changes-email.
     */
    fun trackImportContactSaveChanges(notifyMethod: String, isSend: Boolean) {
        val trackingName = if (isSend) {
            "emt-send-import contact from phone-save changes-"
        } else {
            "emt-request-import contact from phone-save changes-"
        }
        tracker.trackTag(trackingName + notifyMethod.lowercase())
    }

    fun trackImportContactSearch(isSend: Boolean) {
        val trackingName = if (isSend)
            "emt-send-import contact from phone-search contacts interacted" else
            "emt-request-import contact from phone-search contacts interacted"
        tracker.trackTag(trackingName)
    }

    /**
     * The send and request select-contact screens each have their own method with fixed strings
     * instead of an isSend flag, and each builds its state directly with channel EMT.
     */
    fun trackSendImportSelectBottomSheet() {
        tracker.state("emt-send-import contact from phone-select contact bottom sheet")
            .channel("EMT")
            .pageName("emt-send-import contact from phone-select contact bottom sheet")
            .hierarchy("emt|send|import contact from phone|select contact bottom sheet")
            .send()
    }

    fun trackSendImportSelectContact() {
        tracker.state("emt-send-import contact from phone-select contact")
            .channel("EMT")
            .pageName("emt-send-import contact from phone-select contact")
            .hierarchy("emt|send|import contact from phone|select contact")
            .send()
    }

    fun trackRequestImportSelectBottomSheet() {
        tracker.state("emt-request-import contact from phone-select contact bottom sheet")
            .channel("EMT")
            .pageName("emt-request-import contact from phone-select contact bottom sheet")
            .hierarchy("emt|request|import contact from phone|select contact bottom sheet")
            .send()
    }

    fun trackRequestImportSelectContact() {
        tracker.state("emt-request-import contact from phone-select contact")
            .channel("EMT")
            .pageName("emt-request-import contact from phone-select contact")
            .hierarchy("emt|request|import contact from phone|select contact")
            .send()
    }

    /**
     * Shared start of most page-view events: the state name plus channel EMT. Callers add their
     * own keys and end the chain with send().
     */
    private fun startEvent(state: String): AnalyticsTracker.TagEvent {
        return tracker.state(state).channel("EMT")
    }
}
