package credit

/**
 * A promotion the home screen shows (HomeNavigator.showPromotion).
 */
class Promotion
