/*
 * Sends recovery-screen analytics through the injected AnalyticsTracker, and keeps every event
 * string in the private companion constants. Tap events chain action calls that carry a single
 * token and finish with send(). Screen views put one shared name into state, page and section, use
 * the common TAPE_ACTION as the action, add pipe-separated tags and finish with track(). The
 * password recovery view goes through trackPage with four literal strings instead. No state is
 * kept besides the tracker, so the methods can be called in any order.
 */
package app.transactions

import analytics.AnalyticsTracker

class LoginRecoveryAnalytics
constructor(
    private val analytics: AnalyticsTracker,

    ) {
    // Reported when the Nova hard stop is closed. Its token is the Nova hard stop view name with
    // "-close" appended, which ties the click to the screen name that viewNovaHardStop404 sends.
    fun trackNovaHardStopClose() {
        analytics
            .action(TAPE_TOKENS_FOR_NOVA_HARD_STOP)
            .action(TAPE_TOKENS_FOR_NOVA_HARD_STOP)
            .send();
    }

    fun trackSmallBusinessHardStopSorryClose() {
        analytics
            .action(TAPE_TOKENS_FOR_SMALL_BUSINESS_HARD_STOP)
            .action(TAPE_TOKENS_FOR_SMALL_BUSINESS_HARD_STOP)
            .send();
    }

    fun trackNovaLeaveModalNo() {
        analytics
            .action(TAPE_TOKENS_FOR_NOVA_LEAVE_MODAL_NO)
            .action(TAPE_TOKENS_FOR_NOVA_LEAVE_MODAL_NO)
            .send();
    }

    // The no and yes tokens for the small business leave modal are
    // TAPE_TOKENS_FOR_SMALL_BUSINESS_LEAVE_MODAL followed by "-no continue" or "-yes leave", so
    // renaming that screen means changing all three constants together.
    fun trackSmallBusinessLeaveNo() {
        analytics
            .action(TAPE_TOKENS_FOR_SMALL_BUSINESS_LEAVE_NO)
            .action(TAPE_TOKENS_FOR_SMALL_BUSINESS_LEAVE_NO)
            .send();
    }

    fun trackNovaLeaveModalYes() {
        analytics
            .action(TAPE_TOKENS_FOR_NOVA_LEAVE_MODAL_YES)
            .action(TAPE_TOKENS_FOR_NOVA_LEAVE_MODAL_YES)
            .send();
    }

    fun trackSmallBusinessLeaveYes() {
        analytics
            .action(TAPE_TOKENS_FOR_SMALL_BUSINESS_LEAVE_YES)
            .action(TAPE_TOKENS_FOR_SMALL_BUSINESS_LEAVE_YES)
            .send();
    }

    fun trackActivateOnlineBanking() {
        analytics
            .action(TAPE_TOKENS_FOR_ACTIVATE_ONLINE_BANKING)
            .action(TAPE_TOKENS_FOR_ACTIVATE_ONLINE_BANKING)
            .send();
    }

    // Page and section both take the hyphenated name, while the tags split the same words at
    // pipes, so "akyce-404 nova hard stop" pairs with "akyce|404 nova hard stop".
    fun viewNovaHardStop404() {
        analytics
            .state(TAPE_FOR_NOVA_HARD_STOP)
            .action(TAPE_ACTION)
            .page(TAPE_FOR_NOVA_HARD_STOP)
            .section(TAPE_FOR_NOVA_HARD_STOP)
            .tags(TAPE_TAGS_FOR_NOVA_HARD_STOP)
            .track();
    }

    fun viewSmallBusinessHardStop() {
        analytics
            .state(TAPE_FOR_SMALL_BUSINESS_HARD_STOP)
            .action(TAPE_ACTION)
            .page(TAPE_FOR_SMALL_BUSINESS_HARD_STOP)
            .section(TAPE_FOR_SMALL_BUSINESS_HARD_STOP)
            .tags(TAPE_TAGS_FOR_SMALL_BUSINESS_HARD_STOP)
            .track();
    }

    fun viewNovaLeaveModal() {
        analytics
            .state(TAPE_TOKENS_FOR_NOVA_LEAVE_MODAL)
            .action(TAPE_ACTION)
            .page(TAPE_TOKENS_FOR_NOVA_LEAVE_MODAL)
            .section(TAPE_TOKENS_FOR_NOVA_LEAVE_MODAL)
            .tags(TAPE_TAGS_FOR_NOVA_LEAVE_MODAL)
            .track();
    }

    fun viewSmallBusinessLeaveModal() {
        analytics
            .state(TAPE_TOKENS_FOR_SMALL_BUSINESS_LEAVE_MODAL)
            .action(TAPE_ACTION)
            .page(TAPE_TOKENS_FOR_SMALL_BUSINESS_LEAVE_MODAL)
            .section(TAPE_TOKENS_FOR_SMALL_BUSINESS_LEAVE_MODAL)
            .tags(TAPE_TAGS_FOR_SMALL_BUSINESS_LEAVE_MODAL)
            .track();
    }

    // Uses trackPage instead of the builder chain. The four literals follow the same pattern as
    // the password reset page call in PasswordResetNoticeAnalytics, with "recovery" in place of
    // "reset".
    fun trackPasswordRecoveryView() {
        analytics.trackPage(
            "password recovery",
            "Password",
            "password recovery",
            "password|recovery"
        );
    }

    companion object {
        /**
         * This is the shared action value for every view event. Every token and tag below also
         * starts with it, except the activate online banking token.
         */
        private const val TAPE_ACTION = "akyce"

        private const val TAPE_TOKENS_FOR_NOVA_HARD_STOP = "akyce-404 nova hard stop-close"
        private const val TAPE_TOKENS_FOR_SMALL_BUSINESS_HARD_STOP =
            "akyce-sb-hard stop-sorry we couldnt complete your request-close"
        private const val TAPE_TOKENS_FOR_NOVA_LEAVE_MODAL_NO =
            "akyce-nova hard stop--are you sure you want to leave modal-no"
        private const val TAPE_TOKENS_FOR_SMALL_BUSINESS_LEAVE_NO =
            "akyce-sb-hard stop-are you sure you want to leave-no continue"
        private const val TAPE_TOKENS_FOR_NOVA_LEAVE_MODAL_YES =
            "akyce-nova hard stop--are you sure you want to leave modal-yes"
        private const val TAPE_TOKENS_FOR_SMALL_BUSINESS_LEAVE_YES =
            "akyce-sb-hard stop-are you sure you want to leave-yes leave"
        private const val TAPE_TOKENS_FOR_ACTIVATE_ONLINE_BANKING = "signin-X activate online banking"

        private const val TAPE_FOR_NOVA_HARD_STOP = "akyce-404 nova hard stop"
        private const val TAPE_TAGS_FOR_NOVA_HARD_STOP = "akyce|404 nova hard stop"

        private const val TAPE_FOR_SMALL_BUSINESS_HARD_STOP =
            "akyce-sb-hard stop-sorry we couldnt complete your request"
        private const val TAPE_TAGS_FOR_SMALL_BUSINESS_HARD_STOP =
            "akyce|sb|hard stop|sorry we couldnt complete your request"

        private const val TAPE_TOKENS_FOR_NOVA_LEAVE_MODAL =
            "akyce-nova hard stop-are you sure you want to leave modal"
        private const val TAPE_TAGS_FOR_NOVA_LEAVE_MODAL =
            "akyce|nova hard stop|-are you sure you want to leave modal"

        private const val TAPE_TOKENS_FOR_SMALL_BUSINESS_LEAVE_MODAL =
            "akyce-sb-hard stop-are you sure you want to leave"
        private const val TAPE_TAGS_FOR_SMALL_BUSINESS_LEAVE_MODAL =
            "akyce|sb|hard stop|are you sure you want to leave"
    }
}
