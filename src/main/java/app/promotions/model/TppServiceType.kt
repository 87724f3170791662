package app.promotions.model

/**
 * The third-party service a web offer opens with (HomeNavigator.startValdeVex).
 */
class TppServiceType
