/*
 * Sends EMT registration analytics events through the injected AnalyticsTracker. Each method
 * builds one event through chained calls and ends it with send, sendState or sendAction. The class
 * keeps no state of its own, so the methods can be called in any order and as often as needed.
 */
package emt.register

import analytics.AnalyticsTracker

class EmtRegistrationAnalytics(private val analytics: AnalyticsTracker) {

    fun trackRegisterStart(trackTag: String) {
        // The tag passed in by the caller is attached to a page-error event named
        // "emtregister-start".
        this.analytics.pageError("emtregister-start").trackTag(trackTag).send()
    }

    fun trackSelfServiceStart() {
        // This state event carries event.selfservicestart, and trackRegisterComplete carries
        // event.selfservicecomplete with the same selfservicename.
        this.analytics.state("emt-registration-start")
            .category("EMT")
            .put("selfservicename", "EMT-registration")
            .id("emt-registration-start")
            .put("event.selfservicestart","true")
            .pageName("emt|registration|start")
            .sendState()
    }

    fun trackDigitalAccessAgreement() {
        this.analytics.action("emt-registration-digitalaccessagreement")
            .put("customlink", "emt-registration-digitalaccessagreement")
            .sendAction()
    }

    /**
     * The six step methods send the same page-error name, "emt-registration-start", and differ
     * only in the id they pass.
     */
    fun trackRegistrationStep6910045() {
        analytics.pageError("emt-registration-start")
            .id("6910045")
            .send()
    }

    fun trackRegistrationStep6911454() {
        analytics.pageError("emt-registration-start")
            .id("6911454")
            .send()
    }

    fun trackRegistrationStep6710049() {
        analytics.pageError("emt-registration-start")
            .id("6710049")
            .send()
    }

    fun trackRegistrationStep6711560() {
        analytics.pageError("emt-registration-start")
            .id("6711560")
            .send()
    }


    fun trackRegistrationStep7811414() {
        analytics.pageError("emt-registration-start")
            .id("7811414")
            .send()
    }


    fun trackRegistrationStep7810131() {
        analytics.pageError("emt-registration-start")
            .id("7810131")
            .send()
    }

    /**
     * This action event uses the same selfservicename value, "EMT-registration", as
     * trackSelfServiceStart.
     */
    fun trackRegisterComplete() {
        this.analytics.action("emt-registration-register")
            .put("customlink", "emt-registration-register")
            .put("selfservicename", "EMT-registration")
            .put("event.selfservicecomplete","true")
            .sendAction()
    }
}
