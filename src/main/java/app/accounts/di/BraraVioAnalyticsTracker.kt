/*
 * Sends analytics events for the quick balance screens under profile settings, through the
 * injected AnalyticsTracker, which is the only state the class holds. Two shapes of event are
 * built. Button taps chain action labels and finish with send(). Screen views set a state, the
 * action "More", a page and a pipe-separated deeplink, and sometimes error text or custom
 * variables, then finish with sendState().
 */
package app.accounts.di

import analytics.AnalyticsTracker

class BraraVioAnalyticsTracker(private val analytics: AnalyticsTracker) {

	fun trackTrustDeviceCancel() {
		analytics
			.action("more-profilesettings-quick balance-trust this device modal-cancel")
			.action("more-profilesettings-quick balance-trust this device modal-cancel")
			.send()
	}

	fun trackConfirmationClose() {
		analytics.action(
			"more-profilesettings-quick balance-confirmation-close"
		).action(
			"more-profilesettings-quick balance-confirmation-close"
		).send()
	}

	fun trackTrustDeviceRemember() {
		analytics
			.action("more-profilesettings-quick balance-trust this device modal-remember me")
			.action("more-profilesettings-quick balance-trust this device modal-remember me")
			.send()
	}

	/**
	 * The page suffix depends on isMultiple: true gives "...confirmation-multiple user" and false
	 * gives "...confirmation-single user". The state and deeplink stay the same for both, and
	 * selfservicecomplete marks the flow as finished.
	 */
	fun trackConfirmation(isMultiple: Boolean) {
		analytics
			.state("more-profilesettings-quick balance-confirmation")
			.action("More")
			.page("more-profilesettings-quick balance-confirmation-${if (isMultiple) "multiple" else "single"} user")
			.deeplink("more|profilesettings|quick balance|confirmation")
			.withCustomVar("selfservicename", "quick balance")
			.withCustomVar("event.selfservicecomplete", "true")
			.sendState()
	}

	fun trackDisabledByDeselection() {
		analytics
			.action("more-profilesettings-quick balance-disabled by deselection")
			.action("more-profilesettings-quick balance-disabled by deselection")
			.send()
	}

	/**
	 * The error screens add an error label without the "more-profilesettings-" prefix and set no
	 * custom variables, unlike the start, confirmation and toast screens.
	 */
	fun trackCouldntCompleteError() {
		analytics
			.state("more-profilesettings-quick balance-error-couldnt complete request")
			.action("More")
			.error("quick balance-couldnt complete request")
			.page("more-profilesettings-quick balance-error-couldnt complete request")
			.deeplink("more|profilesettings|quick balance|error|couldnt complete request")
			.sendState()
	}

	fun trackLeaveYes() {
		analytics
			.action("more-profilesettings-quick balance-leave quick balance-yes leave")
			.action("more-profilesettings-quick balance-leave quick balance-yes leave")
			.send()
	}

	fun trackSaveChanges() {
		analytics
			.action("more-profilesettings-quick balance-leave quick balance-save")
			.action("more-profilesettings-quick balance-leave quick balance-save")
			.send()
	}

	/**
	 * isEnabled only picks the page, "...quick balance-enabled" or "...quick balance-disabled",
	 * while the state and deeplink always say "start". It sets selfservicestart, the counterpart
	 * of the selfservicecomplete flag sent by trackConfirmation and trackToast.
	 */
	fun trackStart(isEnabled: Boolean) {
		analytics
			.state("more-profilesettings-quick balance-start")
			.action("More")
			.page("more-profilesettings-quick balance-${if (isEnabled) "enabled" else "disabled"}")
			.deeplink("more|profilesettings|quick balance|start")
			.withCustomVar("selfservicename", "quick balance")
			.withCustomVar("event.selfservicestart", "true")
			.sendState()
	}

	fun trackReturnToHome() {
		analytics
			.action("more-profilesettings-quick balance-confirmation-return to home")
			.action("more-profilesettings-quick balance-confirmation-return to home")
			.send()
	}

	fun trackModifiedDeviceError() {
		analytics
			.state("more-profilesettings-quick balance-error-modified device")
			.action("More")
			.error("quick balance-modified device")
			.page("more-profilesettings-quick balance-error-modified device")
			.deeplink("more|profilesettings|quick balance|error|modified device")
			.sendState()
	}

	fun trackSave(isFirstTime: Boolean) {
		// true yields "more-profilesettings-quick balance-save-first time" and false yields
		// "...save-making changes". The label is built once, so both action calls get the same
		// string.
		val action = "more-profilesettings-quick balance-save-${if (isFirstTime) "first time" else "making changes"}"
		analytics
			.action(action)
			.action(action)
			.send()
	}

	fun trackToast() {
		analytics
			.state("more-profilesettings-quick balance-toast")
			.action("More")
			.page("more-profilesettings-quick balance-toast")
			.deeplink("more|profilesettings|quick balance|toast")
			.withCustomVar("selfservicename", "quick balance")
			.withCustomVar("event.selfservicecomplete", "true")
			.sendState()
	}
}
