/*
 * Sends wallet analytics through an AnalyticsTracker's builder calls. State events set a site
 * section, page name and hierarchy before trackState. Actions set a link name before trackAction.
 * Page errors set an error code before sendError. Each method builds and sends exactly one event,
 * and the class keeps no state beyond the tracker. The no-PIN and PIN verify-card methods run in
 * parallel and differ only in their name strings.
 */
package app.wallet

import analytics.AnalyticsTracker

class WalletAnalytics(private val analytics: AnalyticsTracker) {

    companion object

    fun trackWalletStart() {
        // Sends a page error under "wallet-" with a fixed code.
        analytics.pageError("wallet-")
            .errorCode("1194686")
            .sendError()
    }

    /**
     * Only the state name carries cardStatus; pageName stays fixed, so a status of "active" gives
     * state "wallet-verify card-no pin-active" under page "wallet-verify card-no pin".
     */
    fun trackVerifyCardNoPin(cardStatus: String) {
        analytics.state("wallet-verify card-no pin-" + cardStatus)
            .siteSection("Wallet")
            .pageName("wallet-verify card-no pin")
            .pageHierarchy("wallet|verify card|no pin")
            .trackState()
    }

    /**
     * The action name and link name are built identically, with the provider appended after
     * "return to ".
     */
    fun trackReturnToWallet(walletProvider: String) {
        analytics.action("wallet-verifycard-nopin-return to " + walletProvider)
            .linkName("wallet-verifycard-nopin-return to " + walletProvider)
            .trackAction()
    }

    fun trackVerifyCardPinStart() {
        analytics.state("wallet-verify card-pin")
            .siteSection("Wallet")
            .pageName("wallet-verify card-pin")
            .pageHierarchy("wallet|verify card|pin")
            .trackState()
    }

    fun trackContinue() {
        analytics.action("wallet-verifycard-pin-continue")
            .linkName("wallet-verifycard-pin-continue")
            .trackAction()
    }

    /**
     * Same pattern as the no-PIN variant: the status is appended to the state name only, and page
     * name and hierarchy stay constant.
     */
    fun trackVerifyCardPin(cardStatus: String) {
        analytics.state("wallet-verify card-pin-" + cardStatus)
            .siteSection("Wallet")
            .pageName("wallet-verify card-pin")
            .pageHierarchy("wallet|verify card|pin")
            .trackState()
    }

    fun trackReturnToWalletPin(walletProvider: String) {
        analytics.action("wallet-verifycard-pin-return to " + walletProvider)
            .linkName("wallet-verifycard-pin-return to " + walletProvider)
            .trackAction()
    }

    /**
     * Uses the same "wallet-" page error as trackWalletStart, but passes the caller's event
     * through as the code unchanged, including null.
     */
    fun trackWalletEvent(event: String?) {
        analytics.pageError("wallet-")
            .errorCode(event)
            .sendError()
    }

}
