/*
 * Reports the remote cheque deposit flow's screens and taps to an AnalyticsTracker, mostly through
 * two builder chains: state events finished with send() and action events finished with track(),
 * plus plain tags through trackTag and one page error through pageError. State events use the
 * fixed channel "RDC" and usually a page name equal to the state, which buildEvent sets up for
 * callers that also add a hierarchy. Action events use their own event name as the channel. Event,
 * page and property names all come from constants in the companion object, so changing a constant
 * changes what gets reported.
 */
package app.capture

import analytics.AnalyticsTracker

class RdcAnalytics(private val analytics: AnalyticsTracker) {

    /**
     * Builds the same chain as buildEvent inline but adds no hierarchy.
     */
    fun trackActiveStart() = analytics.state(EVENT_RDC_ACTIVE_START)
            .channel(SELF_SERVICE_NAME)
            .pageName(EVENT_RDC_ACTIVE_START)
            .send()

    /**
     * Abandonment events carry two properties: "abandonment" names the step that was left, here
     * "rdc-amount", and "event.abandonment" is set to the string "true"; the three other
     * abandonment methods differ only in event name and step value.
     */
    fun trackAbandonmentAmount() = analytics.action(EVENT_ABANDONMENT_AMOUNT)
                .channel(EVENT_ABANDONMENT_AMOUNT)
                .put(EVENT_PROPERTY_ABANDONMENT, EVENT_PROPERTY_ABANDONMENT_RDC_AMOUNT)
                .put(EVENT_ABANDONMENT, EVENT_ABANDONMENT_VALUE)
                .track()

    /**
     * Picks one of two event names and uses it as both action and channel; for example, enabled =
     * true sends "rdc-autocapture-on" on channel "rdc-autocapture-on".
     */
    fun trackAutocapture(enabled: Boolean) = (if (enabled) EVENT_RDC_AUTOCAPTURE_ON else EVENT_RDC_AUTOCAPTURE_OFF)
        .let { nameAction ->
            analytics.action(nameAction)
                .channel(nameAction)
                .track()
        }

    /**
     * Sent as state "rdc-cashbacklimit" on channel "RDC" with page name "rdc-cashbacklimit" and
     * hierarchy "rdc|cashbacklimit".
     */
    fun trackCashbackLimit() = buildEvent(EVENT_RDC_CASHBACK_LIMIT)
            .hierarchy(HIERARCHY_CASHBACK_LIMIT)
            .send()

    fun trackCashbackLimitServiceLink() = analytics.action(EVENT_CASHBACK_LIMIT_PROPERTY_SERVICE_LINK)
            .channel(EVENT_CASHBACK_LIMIT_PROPERTY_SERVICE_LINK)
            .track()

    fun trackAbandonmentChequeBack() = analytics.action(EVENT_ABANDONMENT_CHEQUE_BACK)
            .channel(EVENT_ABANDONMENT_CHEQUE_BACK)
            .put(EVENT_PROPERTY_ABANDONMENT, EVENT_PROPERTY_ABANDONMENT_RDC_CHEQUE_BACK)
            .put(EVENT_ABANDONMENT, EVENT_ABANDONMENT_VALUE)
            .track()

    fun trackAbandonmentChequeFront() = analytics.action(EVENT_ABANDONMENT_CHEQUE_FRONT)
            .channel(EVENT_ABANDONMENT_CHEQUE_FRONT)
            .put(EVENT_PROPERTY_ABANDONMENT, EVENT_PROPERTY_ABANDONMENT_RDC_CHEQUE_FRONT)
            .put(EVENT_ABANDONMENT, EVENT_ABANDONMENT_VALUE)
            .track()

    fun trackAbandonmentTo() = analytics.action(EVENT_ABANDONMENT_TO)
            .channel(EVENT_ABANDONMENT_TO)
            .put(EVENT_PROPERTY_ABANDONMENT, EVENT_PROPERTY_ABANDONMENT_RDC_TO)
            .put(EVENT_ABANDONMENT, EVENT_ABANDONMENT_VALUE)
            .track()

    /**
     * Simple action events such as this one set only the channel, equal to the event name, and add
     * no properties.
     */
    fun trackDepositTo() = analytics.action(EVENT_DEPOSIT_TO)
            .channel(EVENT_DEPOSIT_TO)
            .track()

    fun trackHoldPolicyLink() = analytics.action(EVENT_HOLD_POLICY_LINK)
            .channel(EVENT_HOLD_POLICY_LINK)
            .track()

    /**
     * Built like trackCashbackLimit, with state and page name "rdc-policy" and hierarchy
     * "rdc|policy".
     */
    fun trackPolicy() = buildEvent(EVENT_RDC_POLICY)
            .hierarchy(HIERARCHY_POLICY)
            .send()

    fun trackMakeAnotherDeposit() = analytics.action(EVENT_MAKE_ANOTHER_DEPOSIT)
            .channel(EVENT_MAKE_ANOTHER_DEPOSIT)
            .track()

    fun trackReturnToHome() = analytics.action(EVENT_RETURN_TO_HOME)
            .channel(EVENT_RETURN_TO_HOME)
            .track()

    fun trackSlideToDeposit() = analytics.action(EVENT_SLIDE_TO_DEPOSIT)
            .channel(EVENT_SLIDE_TO_DEPOSIT)
            .track()

    /**
     * Tags skip the builders and send one fixed string each, with no channel or properties set
     * here.
     */
    fun trackTellUsWhatYouThink() = analytics.trackTag(TELL_US_WHAT_YOU_THINK)

    fun trackDismissed() = analytics.trackTag(DISMISSED)

    /**
     * Tracks the NPS intercept toast on the complete screen, with or without a hold.
     */
    fun trackCompleteInterceptToast(onHold: Boolean) = analytics.state(EVENT_COMPLETE_NPS_INTERCEPT_TOAST)
            .channel(SELF_SERVICE_NAME)
            .pageName(if (onHold) EVENT_RDC_COMPLETE_ON_HOLD_TOAST else EVENT_RDC_COMPLETE_NO_HOLD_TOAST)
            .hierarchy(HIERARCHY_COMPLETE_NPS_INTERCEPT_TOAST)
            .send()

    /**
     * Starts a state event on the RDC channel that uses the state as its page name.
     */
    private fun buildEvent(state: String): AnalyticsTracker.StateEvent {
        // The page name repeats the state name, so callers that need a different page name, such
        // as the toast and complete events, build their chain directly.
        return analytics.state(state)
            .channel(SELF_SERVICE_NAME)
            .pageName(state)
    }

    /**
     * Marks the start of the flow: besides the shared chain it records the service name "RDC" and
     * sets "event.selfservicestart" to the string "true".
     */
    fun trackStart() = buildEvent(EVENT_RDC_START)
            .hierarchy(HIERARCHY_START)
            .put(EVENT_PROPERTY_SELF_SERVICE_NAME, SELF_SERVICE_NAME)
            .put(EVENT_PROPERTY_SELF_SERVICE_START, TRUE_STRING)
            .send()

    /**
     * Uses state "rdc-complete" and hierarchy "rdc|complete" with page name "rdc-complete-on
     * hold"; trackCompleteNoHold below is identical except for its page name "rdc-complete-no
     * hold". Both pass the reference number and amount strings through unchanged.
     */
    fun trackCompleteOnHold(
        referenceNumber: String,
        eventRdcAmount: String
    ) = analytics.state(EVENT_RDC_COMPLETE)
            .hierarchy(HIERARCHY_COMPLETE)
            .channel(SELF_SERVICE_NAME)
            .pageName(EVENT_RDC_COMPLETE_ON_HOLD)
            .put(EVENT_PROPERTY_REFERENCE_NUMBER, referenceNumber)
            .put(EVENT_PROPERTY_RDC_AMOUNT, eventRdcAmount)
            .put(EVENT_PROPERTY_SELF_SERVICE_NAME, SELF_SERVICE_NAME)
            .put(EVENT_PROPERTY_SELF_SERVICE_COMPLETE,TRUE_STRING)
            .send()

    fun trackCompleteNoHold(
        referenceNumber: String,
        eventRdcAmount: String
    ) = analytics.state(EVENT_RDC_COMPLETE)
            .hierarchy(HIERARCHY_COMPLETE)
            .channel(SELF_SERVICE_NAME)
            .pageName(EVENT_RDC_COMPLETE_NO_HOLD)
            .put(EVENT_PROPERTY_REFERENCE_NUMBER, referenceNumber)
            .put(EVENT_PROPERTY_RDC_AMOUNT, eventRdcAmount)
            .put(EVENT_PROPERTY_SELF_SERVICE_NAME, SELF_SERVICE_NAME)
            .put(EVENT_PROPERTY_SELF_SERVICE_COMPLETE,TRUE_STRING)
            .send()

    /**
     * Reports a page error against the start state rather than a state event; the nullable name
     * becomes the error message.
     */
    fun trackStartWith(name: String?) = analytics.pageError(EVENT_RDC_START)
            .message(name)
            .report()

    fun trackTakePhotoFront() = analytics.action(EVENT_TAKEPHOTO_FRONT)
            .channel(EVENT_TAKEPHOTO_FRONT)
            .track()

    fun trackTakePhotoBack() = analytics.action(EVENT_TAKEPHOTO_BACK)
            .channel(EVENT_TAKEPHOTO_BACK)
            .track()

    /**
     * Selects among four names from two flags, with the outer flag choosing auto or manual
     * capture; for example, withAutocapture = false and isFront = true sends
     * "rdc-manualcapture-useimage-front" as both action and channel.
     */
    fun trackUseImage(withAutocapture: Boolean, isFront: Boolean) = (if (withAutocapture) {
        if (isFront) EVENT_AUTOCAPTURE_USE_IMAGE_FRONT else EVENT_AUTOCAPTURE_USE_IMAGE_BACK
    } else {
        if (isFront) EVENT_MANUALCAPTURE_USE_IMAGE_FRONT else EVENT_MANUALCAPTURE_USE_IMAGE_BACK
    }).let { nameOfEvent ->
        analytics.action(nameOfEvent)
            .channel(nameOfEvent)
            .track()
    }

    /**
     * Values are sent exactly as written, spaces and case included; hierarchy values join "rdc"
     * and a step with "|", and most event names start with "rdc-".
     */
    companion object {
        const val SELF_SERVICE_NAME: String = "RDC"
        /**
         * Properties take string values, so flags are sent as the text "true", as is
         * EVENT_ABANDONMENT_VALUE.
         */
        const val TRUE_STRING: String = "true"

        const val EVENT_RDC_START = "rdc-start"
        const val EVENT_PROPERTY_SELF_SERVICE_NAME = "selfservicename"
        const val EVENT_PROPERTY_SELF_SERVICE_START = "event.selfservicestart"
        const val HIERARCHY_START = "rdc|start"

        const val EVENT_TAKEPHOTO_FRONT = "rdc-takephoto-front"
        const val EVENT_TAKEPHOTO_BACK = "rdc-takephoto-back"
        const val EVENT_AUTOCAPTURE_USE_IMAGE_FRONT = "rdc-autocapture-useimage-front"
        const val EVENT_AUTOCAPTURE_USE_IMAGE_BACK = "rdc-autocapture-useimage-back"
        const val EVENT_MANUALCAPTURE_USE_IMAGE_FRONT = "rdc-manualcapture-useimage-front"
        const val EVENT_MANUALCAPTURE_USE_IMAGE_BACK = "rdc-manualcapture-useimage-back"
        const val EVENT_DEPOSIT_TO = "rdc-depositto"
        const val EVENT_RDC_ACTIVE_START = "rdc-active start"
        const val EVENT_SLIDE_TO_DEPOSIT = "rdc-slidetodeposit"

        const val EVENT_RDC_COMPLETE = "rdc-complete"
        const val HIERARCHY_COMPLETE = "rdc|complete"
        const val EVENT_RDC_COMPLETE_ON_HOLD = "rdc-complete-on hold"
        const val EVENT_RDC_COMPLETE_NO_HOLD = "rdc-complete-no hold"
        const val EVENT_PROPERTY_RDC_AMOUNT = "event.rdcamount"
        const val EVENT_PROPERTY_SELF_SERVICE_COMPLETE = "event.selfservicecomplete"
        const val EVENT_PROPERTY_REFERENCE_NUMBER = "referencenumber"

        const val EVENT_RDC_CASHBACK_LIMIT = "rdc-cashbacklimit"
        const val HIERARCHY_CASHBACK_LIMIT = "rdc|cashbacklimit"

        const val EVENT_CASHBACK_LIMIT_PROPERTY_SERVICE_LINK = "rdc-cashbacklimitservice-link"

        const val EVENT_ABANDONMENT_AMOUNT = "rdc-abandonment-amount"
        const val EVENT_ABANDONMENT_TO = "rdc-abandonment-to"
        const val EVENT_ABANDONMENT_CHEQUE_BACK = "rdc-abandonment-cheque back"
        const val EVENT_ABANDONMENT_CHEQUE_FRONT = "rdc-abandonment-cheque front"
        const val EVENT_PROPERTY_ABANDONMENT_RDC_AMOUNT = "rdc-amount"
        const val EVENT_PROPERTY_ABANDONMENT_RDC_TO = "rdc-to"
        const val EVENT_PROPERTY_ABANDONMENT_RDC_CHEQUE_FRONT = "rdc-cheque front"
        const val EVENT_PROPERTY_ABANDONMENT_RDC_CHEQUE_BACK = "rdc-cheque back"
        const val EVENT_ABANDONMENT = "event.abandonment"
        const val EVENT_PROPERTY_ABANDONMENT = "abandonment"
        const val EVENT_ABANDONMENT_VALUE = "true"

        const val EVENT_HOLD_POLICY_LINK = "rdc-holdpolicy-link"

        /**
         * These two tag names follow a different pattern from the rdc- events and are passed to
         * trackTag unchanged.
         */
        const val TELL_US_WHAT_YOU_THINK = "transfer-RDC remote cheque deposit confirmation screen-tell us what you think"
        const val DISMISSED = "transfer-RDC remote cheque deposit confirmation screen-dismissed"

        const val EVENT_COMPLETE_NPS_INTERCEPT_TOAST = "rdc-complete-nps intercept-toast"
        const val EVENT_RDC_COMPLETE_ON_HOLD_TOAST = "rdc-complete-on hold-toast"
        const val EVENT_RDC_COMPLETE_NO_HOLD_TOAST = "rdc-complete-no hold-toast"
        const val HIERARCHY_COMPLETE_NPS_INTERCEPT_TOAST = "rdc|toast"

        const val EVENT_RDC_POLICY = "rdc-policy"
        const val HIERARCHY_POLICY = "rdc|policy"

        const val EVENT_RDC_AUTOCAPTURE_ON = "rdc-autocapture-on"
        const val EVENT_RDC_AUTOCAPTURE_OFF = "rdc-autocapture-off"
        const val EVENT_MAKE_ANOTHER_DEPOSIT = "rdc-makeanotherdeposit"

        const val EVENT_RETURN_TO_HOME = "rdc-returntohome"
    }
}
