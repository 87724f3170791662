package credit

/**
 * A banner the home screen shows with a campaign text (HomeNavigator.showBanner).
 */
class Banner
