package app.accounts2

/**
 * An offer the home screen shows on its own or in a send/receive pair (HomeNavigator.showOffer, showOfferPair).
 */
class Offer
