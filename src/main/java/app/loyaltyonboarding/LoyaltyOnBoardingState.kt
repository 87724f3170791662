package app.loyaltyonboarding

/**
 * Whether the loyalty (Scene+) onboarding has been seen in this session; the chequing details
 * presenter is handed it by its factory.
 */
class LoyaltyOnBoardingState {
    var seen: Boolean = false
}
