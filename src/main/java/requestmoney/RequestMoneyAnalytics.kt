/*
 * Sends request-money analytics through the shared tracker. State events for the screen view, send
 * start and send completion all pass through one helper that sets the "request money" channel,
 * then add a page name, hierarchy and self-service fields before sending. Return-home and
 * send-another taps are sent as actions instead.
 */
package requestmoney

import analytics.AnalyticsTracker

class RequestMoneyAnalytics(private val analytics: AnalyticsTracker) {

    companion object

    /**
     * Each state event goes out on the same "request money" channel; callers chain further fields
     * and must call send().
     */
    private fun startEvent(state: String) = analytics.state(state).channel("request money")

    /**
     * The profile type appears only in the state name, while the page name stays fixed, so
     * page-level reports merge all profile types.
     */
    fun trackSendComplete(profileType: String, emtAmount: String, reference: String)
    {
        startEvent("request money-money requested-send money-$profileType-complete")
            .pageName("request money-money requested-send money-complete")
            .put("selfservicename", "Request money-Send money")
            .put("event.selfservicecomplete", "true")
            .put("hierarchy1", "request money|money requested|send money|complete")
            .put("event.requestmoneyamount", emtAmount)
            .put("referencenumber", reference)
            .send()
    }

    fun trackSendStart(profileType: String) {
        startEvent("request money-money requested-send money-$profileType-start")
            .pageName("request money-money requested-send money-start")
            .put("selfservicename", "Request money-Send money")
            .put("event.selfservicestart", "true")
            .put("hierarchy1", "request money|money requested|send money|start")
            .send()
    }

    fun trackRequestMoney() {
        startEvent("request money-money requested")
            .pageName("request money-money requested")
            .put("hierarchy1", "request money|money requested")
            .send()
    }


    /**
     * The same action string is passed both to analytics.action and to the chained action call
     * before sendAction.
     */
    fun trackReturnToHome() {
        analytics.action("requestmoney-sendmoney-returntohome")
            .action("requestmoney-sendmoney-returntohome")
            .sendAction()
    }

    fun trackSendAnother() {
        analytics.action("requestmoney-sendmoney-sendanothertransfer")
            .action("requestmoney-sendmoney-sendanothertransfer")
            .sendAction()
    }


}
