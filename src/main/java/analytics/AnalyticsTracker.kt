/*
 * Builds analytics events fluently and sends them through the marketing SDK's MobileCore. state,
 * action and pageError start a StateEvent of the matching type. Each setter stores a value under a
 * key, and each send-like method hands the type, the name and a copy of the values to the
 * tracker's send. send turns actions into trackAction calls and everything else into trackState
 * calls. The tracker's shortcut methods chain these steps for common cases, and an event's type
 * can still change before it is sent.
 */
package analytics

import com.adobe.marketing.mobile.MobileCore

/**
 * Builds analytics events and hands them to the marketing SDK (MobileCore). An event has a type
 * (state for a screen view, action for a tap, error for a page error), a name, and the values the
 * caller set, each under the name of the setter it went through.
 */
open class AnalyticsTracker(val isFaceRecEnabled: Boolean = false) {
    val platformName = "android"

    /**
     * A screen view, sent through MobileCore.trackState.
     */
    fun state(name: String?) = StateEvent(this, STATE, name)

    fun action(name: String?) = StateEvent(this, ACTION, name)

    /**
     * An error event is sent as a state too, since send treats only ACTION differently.
     */
    fun pageError(name: String?) = StateEvent(this, ERROR, name)

    /**
     * event and createEvent are other names for action.
     */
    fun event(name: String?) = action(name)

    fun createEvent(name: String?) = action(name)

    /**
     * Sends at once with no values; the result is Unit.
     */
    fun createPVEvent(name: String?) = state(name).send()

    fun track(tag: String?) = trackTag(tag)

    fun trackTag(tag: String?) = action(tag).send()

    /**
     * The link goes under the key "customLink".
     */
    fun trackTagWithLink(tag: String?, link: String?) = action(tag).customLink(link).send()

    /**
     * Named "deeplink", with the link under the key "trackDeeplink".
     */
    fun trackDeeplink(deeplink: String?) = action("deeplink").trackDeeplink(deeplink).send()

    /**
     * Adds the campaign id under "campaign" to the same deeplink event.
     */
    fun trackDeeplinkCampaign(path: String?, campaignId: String?) =
        action("deeplink").trackDeeplink(path).put("campaign", campaignId).send()

    /**
     * A state event carrying "channel", "pageName" and "hierarchy"; trackState makes the same
     * call.
     */
    fun trackPage(name: String?, channel: String?, pageName: String?, hierarchy: String?) =
        state(name).channel(channel).pageName(pageName).hierarchy(hierarchy).send()

    fun trackState(name: String?, channel: String?, pageName: String?, hierarchy: String?) =
        trackPage(name, channel, pageName, hierarchy)

    /**
     * For example, trackSelfServiceStart("Login", c, p, h, "1", "login") sends a state named
     * "Login" with five values: channel, pageName, hierarchy, "event.selfservicestart" = "1" and
     * "selfservicename" = "login".
     */
    fun trackSelfServiceStart(
        name: String?, channel: String?, pageName: String?, hierarchy: String?, start: String?, serviceName: String?
    ) = state(name).channel(channel).pageName(pageName).hierarchy(hierarchy)
        .put("event.selfservicestart", start).put("selfservicename", serviceName).send()

    fun trackSelfServiceComplete(
        name: String?, channel: String?, pageName: String?, hierarchy: String?, complete: String?, serviceName: String?
    ) = state(name).channel(channel).pageName(pageName).hierarchy(hierarchy)
        .put("event.selfservicecomplete", complete).put("selfservicename", serviceName).send()

    /**
     * Hands a finished event to the marketing SDK: a screen view or an error page as a state, a tap
     * as an action, with its values as context data.
     */
    protected open fun send(type: String, name: String?, data: Map<String, Any?>) {
        // Each value becomes its toString text, so 42 becomes "42"; a null value stays null under
        // its key.
        val contextData = data.mapValues { it.value?.toString() }
        // Only ACTION goes to trackAction; STATE and ERROR both go to trackState.
        if (type == ACTION) MobileCore.trackAction(name, contextData) else MobileCore.trackState(name, contextData)
    }

    /**
     * A mutable builder for one event: the type may change, and values collect until a send. The
     * constructor is internal, so events start from the tracker's methods.
     */
    open class TagEvent internal constructor(
        private val tracker: AnalyticsTracker,
        private var type: String,
        private val name: String?
    ) {
        /**
         * LinkedHashMap keeps the order in which values were set; setting a key again replaces its
         * value.
         */
        private val data = LinkedHashMap<String, Any?>()

        /**
         * Returns the event as a StateEvent, the subclass the tracker creates, so every setter
         * chains with the same type.
         */
        private fun set(key: String, value: Any?): StateEvent {
            data[key] = value
            return this as StateEvent
        }

        /**
         * Changing the type keeps the values already set; the last retype before send decides how
         * the event is sent.
         */
        private fun retype(newType: String): StateEvent {
            type = newType
            return this as StateEvent
        }

        /** Sends the event once with the values set so far. */
        fun send() {
            // Copies the values, so setters called after this send don't change what was handed
            // over; calling send again sends a second event with the values set by then.
            tracker.send(type, name, data.toMap())
        }

        fun asError() = retype(ERROR)
        fun asAction() = retype(ACTION)
        fun toAction() = retype(ACTION)
        fun ctaEvent() = retype(ACTION)
        /**
         * A null code leaves any errorCode set earlier untouched; either way the event is sent as
         * an error right away.
         */
        fun trackError(code: Any? = null) {
            if (code != null) set("errorCode", code)
            retype(ERROR).send()
        }

        // Values set under the setter's own name.
        fun channel(value: Any?) = set("channel", value)
        fun pageName(value: Any?) = set("pageName", value)
        fun hierarchy(value: Any?) = set("hierarchy", value)
        fun section(value: Any?) = set("section", value)
        fun page(value: Any?) = set("page", value)
        fun level2(value: Any?) = set("level2", value)
        fun level3(value: Any?) = set("level3", value)
        fun level4(value: Any?) = set("level4", value)
        fun level5(value: Any?) = set("level5", value)
        fun errorCode(value: Any?) = set("errorCode", value)
        fun detail(value: Any?) = set("detail", value)
        fun category(value: Any?) = set("category", value)
        fun deviceUse(value: Any?) = set("deviceUse", value)
        fun withLabel(value: Any?) = set("withLabel", value)
        fun withName(value: Any?) = set("withName", value)
        fun withCode(value: Any?) = set("withCode", value)
        fun label(value: Any?) = set("label", value)
        fun withPageName(value: Any?) = set("withPageName", value)
        fun customLink(value: Any?) = set("customLink", value)
        fun eventName(value: Any?) = set("eventName", value)
        fun error(value: Any?) = set("error", value)
        fun id(value: Any?) = set("id", value)
        fun actionName(value: Any?) = set("actionName", value)
        fun setPageName(value: Any?) = set("setPageName", value)
        fun deeplink(value: Any?) = set("deeplink", value)
        fun trackDeeplink(value: Any?) = set("trackDeeplink", value)
        fun tags(value: Any?) = set("tags", value)
        fun screenName(value: Any?) = set("screenName", value)
        fun errorMessage(value: Any?) = set("errorMessage", value)
        fun withIdentifier(value: Any?) = set("withIdentifier", value)
        fun setLabel(value: Any?) = set("setLabel", value)
        fun trackSection(value: Any?) = set("trackSection", value)
        fun subSection(value: Any?) = set("subSection", value)
        fun eventStart(value: Any?) = set("eventStart", value)
        fun eventComplete(value: Any?) = set("eventComplete", value)
        fun siteSection(value: Any?) = set("siteSection", value)
        fun pageHierarchy(value: Any?) = set("pageHierarchy", value)
        fun linkName(value: Any?) = set("linkName", value)
        fun withActionName(value: Any?) = set("withActionName", value)
        fun withSiteSection(value: Any?) = set("withSiteSection", value)
        fun withPageHierarchy(value: Any?) = set("withPageHierarchy", value)
        fun withSection(value: Any?) = set("withSection", value)
        fun withPagePath(value: Any?) = set("withPagePath", value)
        fun value(value: Any?) = set("value", value)
        fun withHierarchy(value: Any?) = set("withHierarchy", value)
        fun pageType(value: Any?) = set("pageType", value)
        fun errorDescription(value: Any?) = set("errorDescription", value)
        fun withErrorName(value: Any?) = set("withErrorName", value)
        fun device(value: Any?) = set("device", value)
        fun trackDeviceUse(value: Any?) = set("trackDeviceUse", value)
        fun errorName(value: Any?) = set("errorName", value)
        fun trackScreen(value: Any?) = set("trackScreen", value)
        fun e2eAndFrontEndID(value: Any?) = set("e2eAndFrontEndID", value)
        fun errorCodeFailure(value: Any?) = set("errorCodeFailure", value)
        fun status(value: Any?) = set("status", value)
        fun withErrorDescription(value: Any?) = set("withErrorDescription", value)
        fun withErrorCode(value: Any?) = set("withErrorCode", value)
        fun setHierarchy(value: Any?) = set("setHierarchy", value)
        fun message(value: Any?) = set("message", value)
        fun withDetail(value: Any?) = set("withDetail", value)
        fun withLabelKey(value: Any?) = set("withLabelKey", value)
        fun deviceId(value: Any?) = set("deviceId", value)
        fun tag(value: Any?) = set("tag", value)
        fun link(value: Any?) = set("link", value)
        fun action(value: Any?) = set("action", value)
        fun state(value: Any?) = set("state", value)
        fun trackTag(value: Any?) = set("trackTag", value)
        fun trackPage(value: Any?) = set("trackPage", value)
        /**
         * Unlike trackTag(value), this overload takes nothing and sends the event.
         */
        fun trackTag() = send()
        fun trackTagWithLink(link: Any?) = set("trackTagWithLink", link)
        /**
         * Sets two keys, "trackTag" and "trackTagWithLink", without sending.
         */
        fun trackTagWithLink(tag: Any?, link: Any?): StateEvent {
            set("trackTag", tag)
            return set("trackTagWithLink", link)
        }
        // Values set under the caller's key.
        fun put(key: String, value: Any?) = set(key, value)
        /**
         * These eleven differ only in name; a key set twice keeps the last value.
         */
        fun param(key: String, value: Any?) = set(key, value)
        fun withAttribute(key: String, value: Any?) = set(key, value)
        fun attribute(key: String, value: Any?) = set(key, value)
        fun putProperty(key: String, value: Any?) = set(key, value)
        fun contextData(key: String, value: Any?) = set(key, value)
        fun addParam(key: String, value: Any?) = set(key, value)
        fun withCustomVar(key: String, value: Any?) = set(key, value)
        fun addData(key: String, value: Any?) = set(key, value)
        fun addParameter(key: String, value: Any?) = set(key, value)
        fun putData(key: String, value: Any?) = set(key, value)
        // Other names for send.
        fun track() = send()
        fun trackAction() = send()
        fun submit() = send()
        fun trackState() = send()
        fun sendAction() = send()
        fun sendState() = send()
        fun commit() = send()
        fun report() = send()
        fun sendTag() = send()
        fun sendError() = send()
        fun dispatch() = send()
        fun done() = send()
    }

    /**
     * The type every builder method returns; it adds nothing to TagEvent.
     */
    class StateEvent internal constructor(tracker: AnalyticsTracker, type: String, name: String?) :
        TagEvent(tracker, type, name)

    companion object {
        /**
         * The type strings that send compares against.
         */
        const val STATE = "state"
        const val ACTION = "action"
        const val ERROR = "error"
    }
}
