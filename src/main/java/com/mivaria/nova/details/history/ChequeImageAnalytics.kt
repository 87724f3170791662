/*
 * Sends analytics events for the cheque image screens through an AnalyticsTracker. Each of the
 * four click trackers builds a state event the same way. State and page get a hyphen-joined page
 * name, the action is "account details", and a pipe-joined deeplink state is added before sending.
 * trackChequeImagesClick instead sends an action-only event built from a single name.
 */
package com.mivaria.nova.details.history

import analytics.AnalyticsTracker

class ChequeImageAnalytics(private val analytics: AnalyticsTracker) {

  fun trackBackClick() {
    analytics.state(CHEQUE_IMAGE_BACK_PAGE)
      .action("account details")
      .page(CHEQUE_IMAGE_BACK_PAGE)
      .trackDeeplink(CHEQUE_IMAGE_BACK_STATE)
      .send()
  }

  fun trackFrontClick() {
    analytics.state(CHEQUE_IMAGE_FRONT_PAGE)
      .action("account details")
      .page(CHEQUE_IMAGE_FRONT_PAGE)
      .trackDeeplink(CHEQUE_IMAGE_FRONT_STATE)
      .send()
  }

  fun trackDetailsClick() {
    analytics.state(CHEQUE_IMAGE_DETAILS_PAGE)
      .action("account details")
      .page(CHEQUE_IMAGE_DETAILS_PAGE)
      .trackDeeplink(CHEQUE_IMAGE_DETAILS_STATE)
      .send()
  }

  fun trackSwitchClick() {
    analytics.state(CHEQUE_IMAGE_SWITCH_PAGE)
      .action("account details")
      .page(CHEQUE_IMAGE_SWITCH_PAGE)
      .trackDeeplink(CHEQUE_IMAGE_SWITCH_STATE)
      .send()
  }

  fun trackChequeImagesClick() {
    // Builds an action event rather than a state event, passing the same constant to action twice
    // before sendAction.
    analytics.action(VIEW_CHEQUE_IMAGES)
      .action(VIEW_CHEQUE_IMAGES).sendAction()
  }

  companion object {
    /**
     * Page names join path segments with hyphens, while the matching state names below join them
     * with pipes and start with "my accounts".
     */
    private const val CHEQUE_IMAGE_BACK_PAGE = "account details-my transactions-cheque details-back"
    private const val CHEQUE_IMAGE_DETAILS_PAGE = "account details-my transactions-cheque details"
    private const val CHEQUE_IMAGE_FRONT_PAGE = "account details-my transactions-cheque details-front"
    private const val CHEQUE_IMAGE_SWITCH_PAGE = "account details-my transactions-cheque details-switch"
    private const val CHEQUE_IMAGE_BACK_STATE = "my accounts|account details|my transactions|cheque details|back"
    private const val CHEQUE_IMAGE_DETAILS_STATE = "my accounts|account details|my transactions|cheque details"
    private const val CHEQUE_IMAGE_FRONT_STATE = "my accounts|account details|my transactions|cheque details|front"
    private const val CHEQUE_IMAGE_SWITCH_STATE = "my accounts|account details|my transactions|cheque details|switch"
    private const val VIEW_CHEQUE_IMAGES = "account details-my transactions-view cheque images"
  }

}
