/*
 * Builds analytics tag strings for the transaction details screen and hands them to the injected
 * AnalyticsTracker. These cover the screen's note, toast, error, merchant and external link flows.
 * Note-related methods first call buildAccountKeys to get a page-name segment and a deeplink
 * segment. They also call getNoteType to pick "add a note" or "edit note", then splice these into
 * dash-separated screen names and pipe-separated deeplink strings. Page-style events chain state,
 * action, trackPage and trackDeeplink before send. Click-style events chain one or two action
 * calls before send, or make a single trackTag call. No state is kept between calls apart from the
 * tracker reference.
 */
package accounts.ui

import analytics.AnalyticsTracker
import com.mivaria.nova.navigator.params.dmm.NoteTransactionType

class TransactionDetailsTracker(private val analytics: AnalyticsTracker) {
    fun trackToastModal(
        noteTransactionType: NoteTransactionType,
        accountType: String,
        isAddNote: Boolean,
    ) {
        // For a D2D note with accountType "chequing", pageName becomes "bank account-chequing" and
        // deeplink becomes "bank account|chequing". With isAddNote true, that gives the screen
        // name "account details-bank account-chequing-transaction details-add a note-modal toast".
        // Other note types keep just "chequing" in both segments.
        val (pageName, deeplink) = buildAccountKeys(noteTransactionType, accountType)
        val noteType = getNoteType(isAddNote)
        val screenName = "account details-$pageName-transaction details-$noteType-modal toast"
        // The deeplink string mirrors the screen name but uses "|" as its separator, which is why
        // buildAccountKeys supplies a second segment joined by "|" instead of reusing pageName.
        val deeplinkLogger = "account details|$deeplink|transaction details|$noteType|modal toast"
        analytics
            .state(screenName)
            .action("account details")
            .trackPage(screenName)
            .trackDeeplink(deeplinkLogger)
            .send()
    }

    fun trackErrorModal(
        noteTransactionType: NoteTransactionType,
        accountType: String,
        isAddNote: Boolean,
        uniqueErrorID: String,
    ) {
        // Only the page-name segment is needed here because this error event sends no deeplink.
        val (pageName, _) = buildAccountKeys(noteTransactionType, accountType)
        val noteType = getNoteType(isAddNote)
        // The state name ends in "-error", while the tag adds an "-E-" marker followed by the
        // caller's error id, so each distinct id yields its own tag under one shared screen state.
        val screenName = "account details-$pageName-transaction details-$noteType-error"
        analytics.state(screenName)
            .trackTagWithLink("account details-$pageName-transaction details-$noteType-E-$uniqueErrorID")
            .send()
    }

    fun trackAddNoteCancel(noteTransactionType: NoteTransactionType, accountType: String) {
        val (pageName, _) = buildAccountKeys(noteTransactionType, accountType)
        // The note type is fixed to "add a note" here regardless of isAddNote-style input, and a
        // single trackTag call is made with no send.
        analytics.trackTag("account details-$pageName-transaction details-add a note-modal-cancel")
    }

    fun trackAddNoteLeave(noteTransactionType: NoteTransactionType, accountType: String) {
        val (pageName, _) = buildAccountKeys(noteTransactionType, accountType)
        analytics.trackTag("account details-$pageName-transaction details-add a note-modal-yes leave")
    }

    fun trackToast(noteTransactionType: NoteTransactionType, accountType: String, isAddNote: Boolean) {
        val (pageName, deeplink) = buildAccountKeys(noteTransactionType, accountType)
        val noteType = getNoteType(isAddNote)
        val screenName = "account details-$pageName-transaction details-$noteType-toast"
        val deeplinkLogger = "account details|$deeplink|transaction details|$noteType|toast"

        analytics
            .state(screenName)
            .action("account details")
            .trackPage(screenName)
            .trackDeeplink(deeplinkLogger)
            .send()
    }

    fun trackUiFieldError(noteTransactionType: NoteTransactionType, accountType: String, isAddNote: Boolean) {
        val (pageName, _) = buildAccountKeys(noteTransactionType, accountType)
        val noteType = getNoteType(isAddNote)
        // Uses the same "-error" state as trackErrorModal, but the tag carries a "-V-" marker and
        // a fixed suffix instead of an error id, so these tags are told apart from
        // trackErrorModal's by that marker.
        val screenName = "account details-$pageName-transaction details-$noteType-error"
        analytics.state(screenName)
            .trackTagWithLink("account details-$pageName-transaction details-$noteType-V-UI filed error")
            .send()
    }

    fun trackDetailsModal(noteTransactionType: NoteTransactionType, accountType: String, isAddNote: Boolean) {
        val (pageName, deeplink) = buildAccountKeys(noteTransactionType, accountType)
        val noteType = getNoteType(isAddNote)
        // Differs from trackDetails only by the "-modal" suffix on both the page name and the
        // deeplink.
        val pageNameLogger = "account details-$pageName-transaction details-$noteType-modal"
        val deeplinkLogger = "account details|$deeplink|transaction details|$noteType|modal"
        analytics
            .state(pageNameLogger)
            .action("account details")
            .trackPage(pageNameLogger)
            .trackDeeplink(deeplinkLogger)
            .send()
    }

    fun trackDetails(noteTransactionType: NoteTransactionType, accountType: String, isAddNote: Boolean) {
        val (pageName, deeplink) = buildAccountKeys(noteTransactionType, accountType)
        val noteType = getNoteType(isAddNote)
        val pageNameLogger = "account details-$pageName-transaction details-$noteType"
        val deeplinkLogger = "account details|$deeplink|transaction details|$noteType"
        analytics
            .state(pageNameLogger)
            .action("account details")
            .trackPage(pageNameLogger)
            .trackDeeplink(deeplinkLogger)
            .send()
    }

    /**
     * Takes no note type, and always inserts "bank account" into the deeplink while leaving it out
     * of the page name, so the result never depends on the D2D handling in buildAccountKeys.
     */
    fun trackExternalWebModal(accountType: String) {
        analytics
            .state("account details-$accountType-transaction details-external web modal")
            .action("account details")
            .trackPage("account details-$accountType-transaction details-external web modal")
            .trackDeeplink(
                "account details|" +
                    "bank account|$accountType|" +
                    "transaction details|external web modal",
            )
            .send()
    }

    /**
     * Sends two action names in one event, one without an account segment and one with it, where
     * the second hard-codes "bank account".
     */
    fun trackEmtTransactions() {
        analytics
            .action("account details-transactions-emt transaction")
            .action("account details-bank account-transactions-emt transaction")
            .send()
    }

    fun trackAnrTransactions() {
        analytics
            .action("account details-transactions-anr transaction")
            .action("account details-bank account-transactions-anr transaction")
            .send()
    }

    /**
     * Follows the same paired pattern as trackEmtTransactions, but the second name carries the
     * caller's accountType.
     */
    fun trackEditCategory(accountType: String) {
        analytics
            .action("account details-transaction details-edit category")
            .action("account details-$accountType-transaction details-edit category")
            .send()
    }

    fun trackSocialMedia(accountType: String, socialMediaType: String) {
        analytics
            .action("account details-transaction details-social media-$socialMediaType")
            .action(
                "account details-$accountType-transaction details-social media-$socialMediaType",
            )
            .send()
    }

    /**
     * The state name is shared with trackNoMerchantInfo, so only the trackPage name tells the
     * merchant info and no-merchant-info cases apart.
     */
    fun trackMerchantInfo(accountType: String) {
        analytics
            .state("account details-$accountType-transaction details")
            .action("account details")
            .trackPage(
                "account details-$accountType-transaction details-merchant info",
            )
            .trackDeeplink("account details|bank account|$accountType|transaction details")
            .send()
    }

    fun trackNoMerchantInfo(accountType: String) {
        analytics
            .state("account details-$accountType-transaction details")
            .action("account details")
            .trackPage(
                "account details-$accountType-transaction details-no merchant info",
            )
            .trackDeeplink("account details|bank account|$accountType|transaction details")
            .send()
    }

    fun trackMerchantLinkCancel(accountType: String) {
        analytics
            .action(
                "account details-transaction details-merchant external link-modal cancel",
            )
            .action(
                "account details-$accountType-transaction details-merchant external link-modal cancel",
            )
            .send()
    }

    fun trackMerchantLinkContinue(accountType: String) {
        analytics
            .action(
                "account details-transaction details-merchant external link-modal continue",
            )
            .action(
                "account details-$accountType-transaction details-merchant external link-modal continue",
            )
            .send()
    }

    /**
     * This tag and the three below use an "emt-manage-history" prefix and take no account type, so
     * they carry no account or note segments.
     */
    fun trackEmtManageHistory() {
        analytics.trackTag("emt-manage-history-individual transaction")
    }

    fun trackDownloadTransaction() {
        analytics.trackTag("emt-manage-history individual detail-download transaction details")
    }

    fun trackShowAdditionalDetails() {
        analytics.trackTag("emt-manage-history individual detail-show additional details")
    }

    fun trackHideAdditionalDetails() {
        analytics.trackTag("emt-manage-history individual detail-hide additional details")
    }

    fun trackModalNo(
        noteTransactionType: NoteTransactionType,
        accountType: String,
        isAddNote: Boolean,
    ) {
        val (pageName, _) = buildAccountKeys(noteTransactionType, accountType)
        val noteType = getNoteType(isAddNote)
        val screenName = "account details-$pageName-transaction details-$noteType-modal-no"
        analytics.action(screenName).action(screenName).send()
    }

    /**
     * Returns the page-name segment and the deeplink segment for the account type.
     * For D2D notes both segments are prefixed with "bank account".
     */
    private fun buildAccountKeys(
        noteTransactionType: NoteTransactionType,
        accountType: String,
    ): Array<String> =
        arrayOf(accountType, accountType).also { array ->
            if (noteTransactionType == NoteTransactionType.D2D_NOTE) {
                // Index 0 is the page-name segment joined with "-", and index 1 is the deeplink
                // segment joined with "|". Callers destructure the array in that order, so
                // swapping the entries would put the wrong separator into each string.
                array[0] = "bank account-$accountType"
                array[1] = "bank account|$accountType"
            }
        }

    /**
     * Picks the note-type segment used by every note method. For example, isAddNote false in
     * trackDetails gives "account details-chequing-transaction details-edit note" for a non-D2D
     * "chequing" account.
     */
    private fun getNoteType(isAddNote: Boolean): String = if (isAddNote) "add a note" else "edit note"

    companion object
}
